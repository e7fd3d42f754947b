/*
 * A suspend lambda that ignores its CoroutineScope and calls emitter.b(0) exactly once; the whole
 * file opts in to ExperimentalMaterialApi.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.ui.category

import g0.t6_2
import kotlinx.coroutines.CoroutineScope
import g0.*

internal class SuspendEmitLambda(private val emitter: t6_2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        emitter.b(0)
    }

}
