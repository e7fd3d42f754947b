/*
 * Suspend function object that ignores its scope argument and only calls presenter.b(0), so it can
 * be passed directly as a coroutine block.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.application.dairy.diary.paddock.presentation

import g0.t6_2
import g0.*
import kotlinx.coroutines.CoroutineScope

class ResetIndexCoroutine(
    private val presenter: t6_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.b(0)
    }
}
