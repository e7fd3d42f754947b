package com.application.dairy.diary.paddock.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block that assigns an empty content description to the node it modifies.
 */
val EmptySemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = ""
}
