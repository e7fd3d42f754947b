/*
 * Gives the semantics node it is applied to a fixed content description, replacing whatever
 * description it held before.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object BackIconSemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.contentDescription = "back icon"
    }
}
