package com.application.dairy.diary.paddock.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block labelling treatment text, trailing space included, for accessibility services
 * and tests.
 */
val TreatmentTextSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Treatment text "
}
