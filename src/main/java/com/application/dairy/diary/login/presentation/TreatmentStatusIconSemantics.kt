/*
 * Sets the receiver's content description to "treatment status icon checked", the same text
 * TreatmentStatusIconCheckedSemantics sets.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object TreatmentStatusIconSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.contentDescription = "treatment status icon checked"
    }
}
