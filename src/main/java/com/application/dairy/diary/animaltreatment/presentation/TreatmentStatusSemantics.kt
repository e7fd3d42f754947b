package com.application.dairy.diary.animaltreatment.presentation

import cq.a

/** Semantics block that describes the treatment status: checked ([INSTANCE]) or not completed ([NOT_COMPLETED]). */
class TreatmentStatusSemantics(private val text: String = "treatment status checked") : kotlin.jvm.internal.Lambda<Any?>(1), oq.c_2 {

    /**
     * o must be an s1.s_2; the text is fixed, so one shared INSTANCE serves every caller.
     */
    override fun invoke(o: Any?): Any? {
        val receiver = o as s1.s_2
        s1.q_2.c(receiver, text)
        return cq.n_2.a
    }

    companion object {
        @JvmField
        val INSTANCE = TreatmentStatusSemantics()

        // Semantics for the "treatment status not completed" element.
        @JvmField
        val NOT_COMPLETED = TreatmentStatusSemantics("treatment status not completed")
    }
}
