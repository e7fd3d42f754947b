/*
 * Stateless callback that does no work when invoked; DaysUsedItem picks it for kind 1.
 */
package com.application.dairy.diary.montlynumber.presentation

object EmptyCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
