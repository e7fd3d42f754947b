/*
 * A semantics lambda that hands the receiver and a fixed farm source label to s1.q_2.c.
 */
package app.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object MenuBarFarmSourceSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        s1.q_2.c(scope, "Menu Bar Farm Source Webpage section")
    }
}
