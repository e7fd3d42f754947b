package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Sets no semantics properties, so the receiver stays unchanged.
 */
internal object NoopSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        // Intentionally empty — lambda has no body
    }
}
