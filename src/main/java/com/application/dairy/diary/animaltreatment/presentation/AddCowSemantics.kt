package com.application.dairy.diary.animaltreatment.presentation

import cq.a

/** Semantics block that describes the add cow navigation link. */
class AddCowSemantics : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Used by delegate 1 of ActionButtonItem; delegate 0 uses AddCowButtonSemantics instead. The
     * AddAnimal screen's first "Add Cow +" button carries it.
     */
    override fun invoke(o: Any?): Any? {
        val receiver = o as s1.s_2
        s1.q_2.c(receiver, "add cow navigation link")
        return cq.n_2.a
    }

    companion object {
        @JvmField
        val INSTANCE = AddCowSemantics()
    }
}
