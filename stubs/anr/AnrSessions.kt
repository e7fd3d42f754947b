// Stand-in: the crash reporter's ANR session check (an outside library's internals, not served under these names),
// as ScreenLambda kind 3 reads it: a session's directory holds a baseline file; the system's exit records of the
// process tell whether the session ended in an ANR.
package anr

import exitinfo.SystemExitInfoReader
import java.io.File

/** Finds a session's files. */
object SessionFiles {
    /** The session's ANR baseline file, or null when it has none. */
    @JvmStatic
    fun findBaselineFile(sessionDir: File): File? = File(sessionDir, "anr-baseline.txt").takeIf { it.exists() }
}

/** What the check reads the exit records with. */
class SessionDetector(@JvmField val exitInfoReader: Any = SystemExitInfoReader())

/** A session that ended without an ANR (started at [startTime]; [incidentTime] if one had been seen). */
data class NoIncidentSession(val startTime: Long, val incidentTime: Long?)

/** A session that ended in an ANR at [incidentTime]; [background] when the app was not in front. */
data class IncidentSession(val sessionDir: File, val startTime: Long, val background: Boolean, val incidentTime: Long?)
