package com.application.dairy.diary.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * As an object, a single instance serves every node given this label.
 */
object EulaLabelSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Sets a string semantics property on the node.
        s1.q_2.c(receiver, "End User Licence Agreement Label")
    }
}
