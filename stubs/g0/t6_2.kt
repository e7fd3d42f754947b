// Bridge: g0.t6_2 is the minified androidx.compose.material.SwipeableState<Int> of the swipeable rows (anchor 0 at
// rest): b(target) = animateTo(target), c() = currentValue; t6_2.b(state, target) is the static form of b, and
// j.collect(p6_2(state, target)) the inlined body of snapTo (j: the state's value once, p6_2: the collector).
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package g0

import androidx.compose.material.SwipeableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

typealias t6_2 = SwipeableState<Int>

/** animateTo(target). */
suspend fun SwipeableState<Int>.b(target: Int) = animateTo(target)

/** currentValue. */
fun SwipeableState<Int>.c(): Int = currentValue

/** The static form of b: animateTo(target). */
suspend fun SwipeableState.Companion.b(state: SwipeableState<Int>, target: Int) = state.animateTo(target)

/** The flow that snapTo collects: the state's current value, once. */
val SwipeableState<Int>.j: Flow<Int> get() = flowOf(currentValue)
