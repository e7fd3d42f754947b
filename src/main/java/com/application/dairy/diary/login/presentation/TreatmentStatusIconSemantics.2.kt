package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Constant description; anything locating this node by text must match exactly.
 */
val TreatmentStatusIconSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "treatment status icon checked"
}
