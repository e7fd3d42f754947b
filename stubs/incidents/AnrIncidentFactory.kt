// Stand-in for the crash reporter's ANR incident factory (an outside library's internals; CompositeLambda kind 23).
package incidents

import android.content.Context
import anrmodels.AnrIncident
import java.io.File
import java.io.InputStream

object AnrIncidentFactory {
    /** An incident of the session [sessionName] whose trace is read from [trace]. */
    @JvmStatic
    fun create(context: Context, trace: InputStream, sessionMetadata: File?, incidentMetadata: Any?, sessionName: String,
               stateFile: File?, isBackground: Boolean): AnrIncident =
        AnrIncident(sessionName, trace.use { it.bufferedReader().readText() }, stateFile, isBackground, incidentMetadata)
}
