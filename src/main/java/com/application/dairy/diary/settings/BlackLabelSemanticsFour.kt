package com.application.dairy.diary.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * One shared instance; the fixed text carries a trailing space.
 */
object BlackLabelSemanticsFour : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Sets a string semantics property on the node.
        s1.q_2.c(receiver, "black label ")
    }
}
