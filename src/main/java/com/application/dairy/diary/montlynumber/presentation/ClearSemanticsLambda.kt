/*
 * One shared instance; calling it passes the given s1.s_2 and an empty string to s1.q_2.c.
 */
package com.application.dairy.diary.montlynumber.presentation

import kotlin.jvm.internal.Lambda

object ClearSemanticsLambda : Lambda<Unit>(1), Function1<s1.s_2, Unit> {
    override fun invoke(clearAndSetSemantics: s1.s_2) {
        s1.q_2.c(clearAndSetSemantics, "")
    }
}
