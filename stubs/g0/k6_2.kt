// Bridge: g0.k6_2 stands where a decompiled swiping row hands Modifier.offset its offset ([kind] 3): the row moved
// along x by the swipe state's offset, in whole pixels.
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package g0

import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class k6_2(private val state: SwipeableState<Int>, private val kind: Int) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = IntOffset(state.offset.value.roundToInt(), 0)
}
