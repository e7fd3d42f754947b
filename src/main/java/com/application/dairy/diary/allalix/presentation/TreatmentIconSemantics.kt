package com.application.dairy.diary.allalix.presentation

import cq.a
import kotlin.jvm.internal.Lambda

/** Semantics block that describes the treatment status icon as checked. */
class TreatmentIconSemantics : Lambda<Any?>(1), oq.c_2 {

    override fun invoke(receiver: Any?): Any? {
        val semantics = receiver as s1.s_2
        s1.q_2.c(semantics, "treatment status icon checked")
        return cq.n_2.a
    }

    /**
     * The class holds no state, so the single shared INSTANCE serves every use.
     */
    companion object {
        @JvmField
        val INSTANCE = TreatmentIconSemantics()
    }
}
