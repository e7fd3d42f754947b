/*
 * Returns false for lines containing a marker such as ----- end 1234 -----, and true otherwise.
 */
package background.anr

object NotThreadsEndMarker : (String) -> Boolean {
    override fun invoke(line: String): Boolean {
        return !Regex("----- end \\d* -----").containsMatchIn(line)
    }
}
