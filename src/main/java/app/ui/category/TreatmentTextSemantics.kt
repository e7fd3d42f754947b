/*
 * Passes its argument and the fixed text "Treatment text ", trailing space kept, to q_2.c.
 */
package app.ui.category

import s1.q_2
import s1.s_2

internal object TreatmentTextSemantics : (s_2) -> Unit {
    override fun invoke(semantics: s_2) {
        q_2.c(semantics, "Treatment text ")
    }
}
