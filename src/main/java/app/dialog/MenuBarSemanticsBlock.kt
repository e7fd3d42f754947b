/*
 * Passes its s1.s_2 argument and the text "Menu Bar Preferences section" to s1.q_2.c.
 */
package app.dialog

object `MenuBarSemanticsBlock` : Function1<s1.s_2, Unit> {
    override fun invoke(p0: s1.s_2) {
        s1.q_2.c(p0, "Menu Bar Preferences section")
    }
}
