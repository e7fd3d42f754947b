/*
 * Suspending helper that calls b(0) on a g0.t6_2 repository; TreatmentReturnAction launches it
 * inside a coroutine.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.application.dairy.diary.login.presentation

import g0.*

/** Moves [repository] back to 0. */
suspend fun refreshRepository(repository: g0.t6_2) {
    repository.b(0)
}
