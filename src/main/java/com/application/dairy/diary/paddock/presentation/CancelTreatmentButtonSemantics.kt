package com.application.dairy.diary.paddock.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block giving the animal treatment cancel button its accessibility description for
 * lookups.
 */
val CancelTreatmentButtonSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Cancel button Animal Treatment"
}
