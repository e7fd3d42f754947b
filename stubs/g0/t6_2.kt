// Bridge: g0.t6_2 is the minified androidx.compose.material.SwipeableState<Int> of the swipeable rows (anchor 0 at
// rest): b(target) = animateTo(target), c() = currentValue.
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package g0

import androidx.compose.material.SwipeableState

typealias t6_2 = SwipeableState<Int>

/** animateTo(target). */
suspend fun SwipeableState<Int>.b(target: Int) = animateTo(target)

/** currentValue. */
fun SwipeableState<Int>.c(): Int = currentValue
