package com.application.dairy.diary.paddock.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block assigning "Treatment text ", trailing space kept, as the node's content
 * description.
 */
val TreatmentTextSemanticsThird: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Treatment text "
}
