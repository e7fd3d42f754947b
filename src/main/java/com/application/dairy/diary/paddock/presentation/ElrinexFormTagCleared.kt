/*
 * Passes its argument and an empty text on to q_2.c.
 */
package com.application.dairy.diary.paddock.presentation

object ElrinexFormTagCleared : Function1<s1.s_2, Unit> {
    override fun invoke(semanticsProperties: s1.s_2) {
        s1.q_2.c(semanticsProperties, "")
    }
}
