package com.application.dairy.diary.paddock.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block that adds nothing, usable wherever a semantics lambda is required.
 */
val NoOpSemanticsAlt2: SemanticsPropertyReceiver.() -> Unit = {}
