/*
 * Coroutine body that ignores its scope and calls g on the held q_2 with the stored page and 0f.
 */
package com.application.dairy.diary.login.presentation

import d9.g
import d9.q_2
import kotlinx.coroutines.CoroutineScope

class DelayedUpdateCoroutine(
    private val pagerState: q_2,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.g(page, 0f)
    }
}
