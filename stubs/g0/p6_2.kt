// Bridge: g0.p6_2 is the collector of the minified SwipeableState.snapTo body (see t6_2.j): it snaps the state to
// the target value.
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package g0

import androidx.compose.material.SwipeableState
import kotlinx.coroutines.flow.FlowCollector

class p6_2(private val state: SwipeableState<Int>, private val target: Int) : FlowCollector<Int> {
    override suspend fun emit(value: Int) = state.snapTo(target)
}
