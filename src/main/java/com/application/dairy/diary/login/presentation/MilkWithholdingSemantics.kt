/*
 * Semantics block that sets one fixed content description for milk withholding days.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

val MilkWithholdingSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "milk withholding days"
}
