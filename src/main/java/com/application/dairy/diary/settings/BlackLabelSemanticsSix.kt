package com.application.dairy.diary.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * The label keeps its trailing space, so exact-match lookups must include it.
 */
object BlackLabelSemanticsSix : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Sets a string semantics property on the node.
        s1.q_2.c(receiver, "black label ")
    }
}
