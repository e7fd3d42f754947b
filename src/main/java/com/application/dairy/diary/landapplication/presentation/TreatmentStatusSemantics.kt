/*
 * Semantics block that sets the fixed content description "treatment status icon checked" on any
 * node it is applied to.
 */
package com.application.dairy.diary.landapplication.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object TreatmentStatusSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) { scope.contentDescription = "treatment status icon checked" }
}
