/*
 * Stateless singleton semantics block that passes its receiver and an empty string to s1.q_2.c.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object BlankSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        s1.q_2.c(scope, "")
    }
}
