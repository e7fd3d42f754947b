/*
 * Passes each s1.s_2 it receives, with the text "MHC checks checkbox", to s1.q_2.c.
 */
package com.application.dairy.diary.paddock.presentation

class MhcCheckboxSemantics : Function1<s1.s_2, Unit> {

    override fun invoke(p1: s1.s_2) {
        s1.q_2.c(p1, "MHC checks checkbox")
    }

    companion object {
        @JvmField
        val INSTANCE = MhcCheckboxSemantics()
    }
}
