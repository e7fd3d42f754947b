/*
 * Compose semantics lambda that hands each receiver, with the fixed text "action text Cancel", to
 * s1.q_2.c.
 */
package com.application.dairy.diary.animaltreatment.presentation.dose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object CancelActionSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        s1.q_2.c(receiver, "action text Cancel")
    }
}
