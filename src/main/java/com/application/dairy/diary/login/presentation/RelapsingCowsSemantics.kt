/*
 * Semantics block that sets one fixed content description; the text contains a double space.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

val RelapsingCowsSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "These same cows  have been relapsing"
}
