package com.application.dairy.diary.animaltreatment.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

// Semantics for the "treatment status not completed" element.
object TreatmentStatusSemantics : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        // Passes this fixed text with the receiver to s1.q_2.c, and holds no state.
        s1.q_2.c(scope, "treatment status not completed")
    }
}
