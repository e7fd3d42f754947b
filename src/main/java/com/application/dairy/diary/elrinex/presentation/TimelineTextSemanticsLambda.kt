/*
 * Passes each received s_2 to q_2.c together with the fixed text "Timeline text".
 */
package com.application.dairy.diary.elrinex.presentation

import kotlin.jvm.internal.Lambda
import s1.q_2
import s1.s_2

val TimelineTextSemanticsLambda : Function1<s_2, Unit> =
    object : Lambda<Unit>(1),
        Function1<s_2, Unit> {
        override fun invoke(p1: s_2) {
            q_2.c(p1, "Timeline text")
        }
    }
