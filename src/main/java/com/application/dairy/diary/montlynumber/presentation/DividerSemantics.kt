/*
 * Semantics block that sets a node's content description to Divider for accessibility services.
 */
package com.application.dairy.diary.montlynumber.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object DividerSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.contentDescription = "Divider"
    }
}
