/*
 * Semantics block that sets the content description of the last-18-months text for accessibility
 * services.
 */
package com.application.dairy.diary.montlynumber.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

val Last18MonthsSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "MHC Last 18months text"
}
