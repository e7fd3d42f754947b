/*
 * A semantics lambda that hands the receiver and a fixed feedback label to s1.q_2.c.
 */
package app.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object MenuBarFeedbackSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        s1.q_2.c(scope, "Menu Bar Send Feedback section")
    }
}
