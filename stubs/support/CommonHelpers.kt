// Stand-in for the crash reporter's incident store (an outside library's internals; CompositeLambda kind 23 saves
// a migrated ANR into it).
package support

import anrmodels.AnrIncident

object CommonHelpers {
    @JvmField val incidents: MutableList<AnrIncident> = mutableListOf()

    @JvmStatic
    fun saveIncident(incident: AnrIncident) {
        synchronized(incidents) { incidents.add(incident) }
    }
}
