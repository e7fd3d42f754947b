/*
 * Sets the content description of the node it runs on to one fixed label, overwriting any earlier
 * description.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object ReturnedSemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.contentDescription = "Returned"
    }
}
