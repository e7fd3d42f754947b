/*
 * Sets the content description of any semantics node it is applied to, to one fixed label.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object AdministeredBySemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.contentDescription = "ADMINISTERED BY"
    }
}
