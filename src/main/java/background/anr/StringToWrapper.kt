/*
 * Wraps a single string line in a new ThreadDumpEntry.
 */
package background.anr

object StringToWrapper : (String) -> ThreadDumpEntry {
    override fun invoke(p0: String): ThreadDumpEntry {
        return ThreadDumpEntry(p0)
    }
}
