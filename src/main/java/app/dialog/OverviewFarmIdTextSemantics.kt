/*
 * Passes its receiver to q_2.c with the same fixed text as OverviewFarmIdSemantics.
 */
package app.dialog

import s1.SemanticsPropertyReceiver
import s1.q_2

object OverviewFarmIdTextSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        q_2.c(
            semantics,
            "overview Farm id selection text"
        )
    }
}
