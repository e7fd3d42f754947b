/*
 * Sets b to true on the given d0_2 and does nothing else; NavigateToDiaryLambda does the same and
 * then also calls a.
 */
package com.application.dairy.diary.elrinex.presentation

import i4.d0_2
import kotlin.jvm.internal.Lambda
import i4.*

val SetNavigateFlagLambda: Function1<d0_2, Unit> =
    object : Lambda<Unit>(1), Function1<d0_2, Unit> {
        override fun invoke(p1: d0_2) {
            p1.b = true
        }
    }
