/*
 * Semantics block that sets a fixed content description, whose text ends with a trailing space.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

val BackLabelSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "back label "
}
