/*
 * Semantics block that sets the fixed content description "Date Header" on any node it is applied
 * to.
 */
package com.application.dairy.diary.landapplication.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object DateHeaderSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) { scope.contentDescription = "Date Header" }
}
