package com.application.dairy.diary.animaltreatment.presentation

import cq.a
import i4.*

/** Options block for a navigate call that sets the builder's flag to true. */
class SingleTopNavOptions : kotlin.jvm.internal.Lambda<Any?>(1), oq.c_2 {

    /**
     * Sets only b; every other builder option keeps the value it already had.
     */
    override fun invoke(o: Any?): Any? {
        val builder = o as i4.d0_2
        builder.b = true
        return cq.n_2.a
    }

    companion object {
        @JvmField
        val INSTANCE = SingleTopNavOptions()
    }
}
