/*
 * Passes the receiver and the text "Fate of Animal heading" to s1.q_2.c.
 */
package com.application.dairy.diary.osam.presentation

object FateHeadingSemantics : (s1.s_2) -> Unit {
    override fun invoke(receiver: s1.s_2) {
        s1.q_2.c(receiver, "Fate of Animal heading")
    }
}
