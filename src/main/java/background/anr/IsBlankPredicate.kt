/*
 * Returns true when a line is empty or contains only whitespace.
 */
package background.anr

object IsBlankPredicate : (String) -> Boolean {
    override fun invoke(p0: String): Boolean {
        return p0.isBlank()
    }
}
