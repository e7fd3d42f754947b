package com.application.dairy.diary.allalix.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** The land application's step row: the first step's circle, found by its description. */
object FirstStepSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) { scope.contentDescription = "first step" }
}
