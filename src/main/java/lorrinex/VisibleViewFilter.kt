/*
 * Accepts a screen only when it is visible and has a positive activationTime.
 */
package lorrinex

internal object VisibleViewFilter : (Screen) -> Boolean {
    override fun invoke(screen: Screen): Boolean {
        return screen.isVisible && screen.activationTime > 0
    }
}
