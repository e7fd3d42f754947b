/*
 * Callback that does nothing when invoked, the same behavior as EmptyCallback.
 */
package com.application.dairy.diary.montlynumber.presentation

object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
