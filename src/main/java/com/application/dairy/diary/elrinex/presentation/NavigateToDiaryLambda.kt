/*
 * Sets b to true on the given d0_2 and only then calls its a with the reports destination route
 * and PopUpToOptionsLambda.
 */
package com.application.dairy.diary.elrinex.presentation

import com.application.dairy.diary.ReportsItem
import i4.d0_2
import kotlin.jvm.internal.Lambda
import i4.*

val NavigateToDiaryLambda: Function1<d0_2, Unit> =
    object : Lambda<Unit>(1), Function1<d0_2, Unit> {
        override fun invoke(p1: d0_2) {
            p1.b = true
            p1.a(ReportsItem.destination.route, PopUpToOptionsLambda)
        }
    }
