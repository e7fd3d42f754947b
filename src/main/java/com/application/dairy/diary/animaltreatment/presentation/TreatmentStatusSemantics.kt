package com.application.dairy.diary.animaltreatment.presentation

import cq.a

/** Semantics block that describes the checked treatment status. */
class TreatmentStatusSemantics : kotlin.jvm.internal.Lambda<Any?>(1), oq.c_2 {

    /**
     * o must be an s1.s_2; the text is fixed, so one shared INSTANCE serves every caller.
     */
    override fun invoke(o: Any?): Any? {
        val receiver = o as s1.s_2
        s1.q_2.c(receiver, "treatment status checked")
        return cq.n_2.a
    }

    companion object {
        @JvmField
        val INSTANCE = TreatmentStatusSemantics()
    }
}
