package com.application.dairy.diary.landapplication.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Sets a fixed content description so the elrinex column can be found by it.
 */
object JscrollSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) { scope.contentDescription = "jscroll" }
}
