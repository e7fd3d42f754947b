/*
 * Stateless singleton semantics block that passes its receiver and the text "Withholding" to
 * s1.q_2.c.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object WithholdingSemantics2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        s1.q_2.c(scope, "Withholding")
    }
}
