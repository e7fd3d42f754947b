// Stand-in for the crash reporter's lookup of a session's saved state (an outside library's internals; CompositeLambda kind 23).
package storage

import java.io.File

object StateFileLocator {
    /** The state file stored for the session whose metadata is [metadata], or null. */
    @JvmStatic
    fun locate(stateStore: File, metadata: File): File? = File(stateStore, metadata.parentFile?.name + "-state.txt").takeIf { it.isFile }
}
