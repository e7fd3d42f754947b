/*
 * Passes its argument and the fixed relapse sentence, double space kept, to q_2.c.
 */
package app.ui.category

import s1.q_2
import s1.s_2

internal object RelapseSemantics : (s_2) -> Unit {
    override fun invoke(semantics: s_2) {
        q_2.c(semantics, "These same cows  have been relapsing")
    }
}
