/*
 * Semantics block that sets one fixed, upper-case content description on any node that applies it.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

val CombinedMeatSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "COMBINED MEAT WITH HOLDING"
}
