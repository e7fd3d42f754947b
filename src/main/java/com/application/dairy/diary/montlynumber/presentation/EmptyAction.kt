/*
 * A shared no-op callback for parameters that require an action.
 */
package com.application.dairy.diary.montlynumber.presentation

val EmptyAction: () -> Unit = {}
