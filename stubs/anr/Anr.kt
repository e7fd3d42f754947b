// Stand-ins for the crash reporter's ANR migration (an outside library's internals; CompositeLambda kind 23):
// the migrator's settings, a session waiting to be migrated and the filters that find its trace file.
package anr

import java.io.File
import java.io.FileFilter

/** The ANR settings: whether background ANRs are migrated, and the toggle of foreground ones. */
class AnrConfigImpl(private val migrationEnabled: Boolean, @JvmField val featureToggle: Any?) {
    fun isMigrationEnabled(): Boolean = migrationEnabled
}

/** Migrates ANRs of earlier sessions into incidents. */
class AnrMigrator(@JvmField val config: Any, @JvmField val stateStore: File) {
    companion object {
        /** The session's metadata file (session-metadata.txt), or null without one. */
        @JvmStatic
        fun readSessionMetadata(sessionDir: File): File? = File(sessionDir, "session-metadata.txt").takeIf { it.isFile }
    }
}

/** A session directory with an ANR to migrate; [isBackground] when the app was in the background. */
class MigrationCandidate(@JvmField val sessionDirectory: File, @JvmField val isBackground: Boolean)

/** Kind 2 accepts a session's ANR directories (named "anr..."), kind 1 its trace files (named "trace..."). */
class SessionFileFilter(private val kind: Int) : FileFilter {
    override fun accept(file: File): Boolean = when (kind) {
        2 -> file.isDirectory && file.name.startsWith("anr")
        else -> file.isFile && file.name.startsWith("trace")
    }
}
