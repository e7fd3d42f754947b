/*
 * Supplies a semantics block whose invoke ignores its receiver and sets no properties.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object EmptySemanticsNoOp : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(it: SemanticsPropertyReceiver) {
        // No operation
    }
}
