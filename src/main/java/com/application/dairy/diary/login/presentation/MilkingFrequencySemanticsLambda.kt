/*
 * Assigns a fixed content description to the semantics node it runs on; as an object, one instance
 * serves every caller.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object MilkingFrequencySemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.contentDescription = "milking frequency data"
    }
}
