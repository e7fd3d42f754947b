/*
 * Calls s1.q_2.c with each s1.s_2 it receives and an empty string.
 */
package com.application.dairy.diary.paddock.presentation

class EmptyTagSemantics : Function1<s1.s_2, Unit> {

    override fun invoke(p1: s1.s_2) {
        s1.q_2.c(p1, "")
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyTagSemantics()
    }
}
