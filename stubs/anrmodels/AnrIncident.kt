// Stand-in for the crash reporter's ANR incident (an outside library's model; CompositeLambda kind 23).
package anrmodels

import java.io.File

class AnrIncident(@JvmField val sessionName: String, @JvmField val trace: String, @JvmField val stateFile: File?,
                  @JvmField val isBackground: Boolean, @JvmField val metadata: Any?) {
    @JvmField var migrationStatus: Int = 0
    @JvmField var traceVersion: String? = null
}

/** The metadata the crash reporter gives a new incident: its id. */
class IncidentMetadata(@JvmField val uuid: String)
