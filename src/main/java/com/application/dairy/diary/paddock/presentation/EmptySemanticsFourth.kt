package com.application.dairy.diary.paddock.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block that gives the modified node an empty content description for accessibility.
 */
val EmptySemanticsFourth: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = ""
}
