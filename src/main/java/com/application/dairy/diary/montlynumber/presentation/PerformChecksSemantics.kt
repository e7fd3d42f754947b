/*
 * Semantics block that sets the accessibility content description of the perform-checks button.
 */
package com.application.dairy.diary.montlynumber.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

val PerformChecksSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "MHC Perform checks button"
}
