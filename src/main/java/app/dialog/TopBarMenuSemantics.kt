/*
 * A semantics lambda that hands the receiver and a fixed top bar label to s1.q_2.c.
 */
package app.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object TopBarMenuSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        s1.q_2.c(scope, "TopBar menu icon")
    }
}
