/*
 * Tests whether a line contains a header such as DALVIK THREADS (12):.
 */
package background.anr

object DalvikThreadsHeaderMatcher : (String) -> Boolean {
    override fun invoke(line: String): Boolean {
        return Regex("DALVIK THREADS \\(\\d*\\):").containsMatchIn(line)
    }
}
