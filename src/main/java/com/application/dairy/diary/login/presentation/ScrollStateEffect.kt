package com.application.dairy.diary.login.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/** The sick list (SickAndMortalityList) scrolled past its threshold or back: [visible] is whether it is not. */
class ScrollStateEffect(private val visible: MutableState<*>, private val scrolled: State<*>, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        (visible as MutableState<Any?>).value = !(scrolled.value as Boolean)
    }
}
