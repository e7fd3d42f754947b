/*
 * Casts its one argument to s1.s_2 and passes it, with the fixed text "disease size", to s1.q_2.c,
 * then returns cq.n_2.a.
 */
package com.application.dairy.diary.animaltreatment.presentation

import cq.a

/** Semantics block that describes the disease size. */
class DiseaseSizeSemantics : kotlin.jvm.internal.Lambda<Any?>(1), oq.c_2 {

    override fun invoke(o: Any?): Any? {
        val receiver = o as s1.s_2
        s1.q_2.c(receiver, "disease size")
        return cq.n_2.a
    }

    companion object {
        @JvmField
        val INSTANCE = DiseaseSizeSemantics()
    }
}
