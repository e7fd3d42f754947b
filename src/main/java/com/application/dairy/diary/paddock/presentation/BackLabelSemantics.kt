package com.application.dairy.diary.paddock.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block that labels a back control "back label ", trailing space included, for
 * accessibility.
 */
val BackLabelSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "back label "
}
