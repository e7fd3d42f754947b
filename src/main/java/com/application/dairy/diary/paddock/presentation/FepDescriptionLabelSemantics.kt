package com.application.dairy.diary.paddock.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block that gives the FEP description label its accessibility description for screen
 * readers.
 */
val FepDescriptionLabelSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Fep Description Label"
}
