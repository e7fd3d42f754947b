package com.application.dairy.diary.login.presentation

/**
 * No-op action. Does nothing.
 */
object NoOpAction : Function0<Unit> {
    /**
     * Shared singleton callback. Invoking it has no effect and returns Unit.
     */
    override fun invoke() {
        // No operation
    }
}
