/*
 * A suspending function object that ignores its coroutine scope and calls b(0) on the held t6_2.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.ui.category

import g0.t6_2
import g0.b
import kotlinx.coroutines.CoroutineScope

class SeedZeroEmitter(
    private val flow: t6_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.b(0)
    }
}
