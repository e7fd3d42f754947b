package com.application.dairy.diary.elrinex.presentation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Once the permission is granted (CompositeLambda 15): marks [refresh] so that the paddock page reloads. */
class ElrinexRefreshJob(private val refresh: MutableState<*>, continuation: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (refresh as MutableState<Boolean>).value = true
    }
}
