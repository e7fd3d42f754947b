package com.application.dairy.diary.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Exact-match lookups on this label must include its trailing space.
 */
object BlackLabelSemanticsThree : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Sets a string semantics property on the node.
        s1.q_2.c(receiver, "black label ")
    }
}
