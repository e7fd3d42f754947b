package com.application.dairy.diary.paddock.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block labelling the FEP notes label for screen readers and UI test lookups.
 */
val FepNotesLabelSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Fep Notes Label"
}
