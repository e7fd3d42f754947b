/*
 * Supplies a reusable semantics block that sets one fixed content description on any node applying
 * it, for accessibility services.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

val AcceptTermsSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Accept button terms and conditions text"
}
