/*
 * Emits 0 into the given state holder, suspending until the emit call returns.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.application.dairy.diary.login.presentation

import com.application.dairy.diary.ElrinexStateHolder

suspend fun emitInitialValue(timerService: ElrinexStateHolder) {
    timerService.emit(0)
}
