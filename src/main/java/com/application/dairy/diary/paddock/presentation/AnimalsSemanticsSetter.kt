/*
 * Passes its argument and the fixed text "Animals" on to q_2.c.
 */
package com.application.dairy.diary.paddock.presentation

object AnimalsSemanticsSetter : Function1<s1.s_2, Unit> {
    override fun invoke(semanticsProperties: s1.s_2) {
        s1.q_2.c(semanticsProperties, "Animals")
    }
}
