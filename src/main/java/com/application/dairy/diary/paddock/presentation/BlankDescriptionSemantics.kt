/*
 * Passes each s1.s_2 it receives to s1.q_2.c with a single space as text, not an empty string.
 */
package com.application.dairy.diary.paddock.presentation

class BlankDescriptionSemantics : Function1<s1.s_2, Unit> {

    override fun invoke(p1: s1.s_2) {
        s1.q_2.c(p1, " ")
    }

    companion object {
        @JvmField
        val INSTANCE = BlankDescriptionSemantics()
    }
}
