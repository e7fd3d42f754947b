package com.application.dairy.diary.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Same text as the other black label objects, trailing space included.
 */
object BlackLabelSemanticsTwo : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Sets a string semantics property on the node.
        s1.q_2.c(receiver, "black label ")
    }
}
