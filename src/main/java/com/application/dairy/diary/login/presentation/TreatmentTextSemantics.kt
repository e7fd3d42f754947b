/*
 * Supplies a semantics block that sets the node's content description to the fixed text "Treatment
 * text ".
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object TreatmentTextSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.contentDescription = "Treatment text "
    }
}
