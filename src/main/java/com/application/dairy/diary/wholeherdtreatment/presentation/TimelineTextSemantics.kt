/*
 * A singleton semantics block passing its receiver and "Timeline text" to q_2.c, the same text
 * TimelineLabelSemantics passes.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import s1.q_2

object TimelineTextSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(p1: SemanticsPropertyReceiver) {
        q_2.c(p1, "Timeline text")
    }
}
