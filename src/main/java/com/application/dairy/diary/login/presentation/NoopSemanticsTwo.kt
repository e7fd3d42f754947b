package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Behaves exactly like NoopSemanticsLambda and leaves the receiver untouched.
 */
internal object NoopSemanticsTwo : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        // Intentionally empty — lambda has no body
    }
}
