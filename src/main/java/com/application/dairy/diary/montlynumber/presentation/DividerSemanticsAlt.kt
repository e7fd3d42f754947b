/*
 * Semantics block with the same effect as DividerSemantics: it sets the content description to
 * Divider.
 */
package com.application.dairy.diary.montlynumber.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object DividerSemanticsAlt : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.contentDescription = "Divider"
    }
}
