/*
 * Suspends through zd.c_2.V with 100L and then replaces the holder's value with a newly
 * constructed a2.f0_2.
 */
package com.application.dairy.diary.elrinex.presentation

import k0.*
import a2.*
import u1.*

suspend fun ResetStateAfterDelay(
    resultState: k0.a1_2<a2.f0_2>
) {
    zd.c_2.V(100L)
    resultState.value = a2.f0_2()
}
