/*
 * A stateless semantics block that passes its receiver and the fixed "Form id selection section"
 * text to q_2.c.
 */
package app.dialog

import s1.SemanticsPropertyReceiver
import s1.q_2

object FormIdSelectionSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
        q_2.c(
            semantics,
            "Form id selection section"
        )
    }
}
