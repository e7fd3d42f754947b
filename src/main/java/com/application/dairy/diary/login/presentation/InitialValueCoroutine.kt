/*
 * Coroutine body that ignores its scope and calls b(0) on the held t6_2. The file opts into
 * ExperimentalMaterialApi.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.application.dairy.diary.login.presentation

import g0.t6_2
import kotlinx.coroutines.CoroutineScope
import g0.*

class InitialValueCoroutine(
    private val state: t6_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.b(0)
    }
}
