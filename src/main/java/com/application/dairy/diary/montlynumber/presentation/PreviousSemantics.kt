/*
 * Semantics block that sets the accessibility content description of a Previous control.
 */
package com.application.dairy.diary.montlynumber.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

val PreviousSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Previous "
}
