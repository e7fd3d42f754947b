/*
 * Semantics block that sets a node's accessibility content description to a single space
 * character.
 */
package com.application.dairy.diary.montlynumber.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object BlankSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.contentDescription = " "
    }
}
