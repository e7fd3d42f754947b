package com.application.dairy.diary.paddock.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block giving a back control the description "back label ", trailing space kept.
 */
val BackLabelSemanticsAlt: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "back label "
}
