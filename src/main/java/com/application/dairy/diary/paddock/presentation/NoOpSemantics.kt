package com.application.dairy.diary.paddock.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block that adds no properties, for callers that require a semantics lambda.
 */
val NoOpSemantics: SemanticsPropertyReceiver.() -> Unit = {}
