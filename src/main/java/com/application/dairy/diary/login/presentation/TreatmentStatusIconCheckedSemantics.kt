/*
 * Semantics block that sets the content description "treatment status icon checked". That is the
 * text accessibility services read and UI tests can match.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object TreatmentStatusIconCheckedSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.contentDescription = "treatment status icon checked"
    }
}
