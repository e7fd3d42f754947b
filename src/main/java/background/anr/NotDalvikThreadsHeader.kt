/*
 * Returns true for any line that lacks a DALVIK THREADS (count): header.
 */
package background.anr

object NotDalvikThreadsHeader : (String) -> Boolean {
    override fun invoke(line: String): Boolean {
        return !Regex("DALVIK THREADS \\(\\d*\\):").containsMatchIn(line)
    }
}
