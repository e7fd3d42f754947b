/*
 * A singleton semantics block passing its receiver and "treatment status icon checked" to q_2.c,
 * as TreatmentStatusIconSemantics does.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import s1.q_2

object TreatmentStatusIconCheckedSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(p1: SemanticsPropertyReceiver) {
        q_2.c(p1, "treatment status icon checked")
    }
}
