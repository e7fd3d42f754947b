@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.application.dairy.diary.login.presentation

import g0.b
import g0.t6_2
import kotlinx.coroutines.CoroutineScope

/** Moves the swiped row [holder] back to rest (anchor 0), as ResetIndexCoroutine does. */
class OtherOutcomeSaveRoutine(private val holder: t6_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.b(0)
    }
}
