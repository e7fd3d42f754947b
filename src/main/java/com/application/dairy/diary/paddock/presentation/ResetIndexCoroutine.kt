package com.application.dairy.diary.paddock.presentation

import g0.t6_2
import g0.*

/**
 * Makes the same t6_2.b call with 0 as ResetStateCoroutine.
 */
class ResetIndexCoroutine(
    private val presenter: t6_2
) {
    suspend fun run() {
        t6_2.b(presenter, 0)
    }
}
