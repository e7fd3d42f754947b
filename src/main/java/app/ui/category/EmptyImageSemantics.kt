/*
 * Passes its argument and the fixed text "Empty Image" to q_2.c.
 */
package app.ui.category

import s1.q_2
import s1.s_2

internal object EmptyImageSemantics : (s_2) -> Unit {
    override fun invoke(semantics: s_2) {
        q_2.c(semantics, "Empty Image")
    }
}
