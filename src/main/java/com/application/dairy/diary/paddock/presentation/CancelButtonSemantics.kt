package com.application.dairy.diary.paddock.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block that labels the animal treatment cancel button for screen readers and tests.
 */
val CancelButtonSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Cancel button Animal Treatment"
}
