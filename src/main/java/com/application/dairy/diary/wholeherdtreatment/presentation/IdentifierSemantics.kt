/*
 * A singleton semantics block that passes its receiver and the text "identifer" to q_2.c.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import s1.q_2

object IdentifierSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(p1: SemanticsPropertyReceiver) {
        q_2.c(p1, "identifer")
    }
}
