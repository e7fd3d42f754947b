// Bridge: f0 holds the minified names of foundation's selection magnifier: r_2 its constants (a = the vector of
// an unspecified offset, b = the offset converter that keeps an unspecified offset unspecified, c = the packed
// offset below which an animation is done), q_2 the effect that moves the magnifier's animatable to each new
// target (animating while both are specified and on the same line, snapping otherwise).
@file:JvmName("SelectionMagnifier")

package f0

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.spring
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import z0.a

object r_2 {
    @JvmField val a = AnimationVector2D(Float.NaN, Float.NaN)

    @JvmField val b: TwoWayConverter<Offset, AnimationVector2D> = TwoWayConverter(
        convertToVector = { if (it.isSpecified) AnimationVector2D(it.x, it.y) else a },
        convertFromVector = { Offset(it.v1, it.v2) },
    )

    @JvmField val c: Long = Offset(Spring.DefaultDisplacementThreshold, Spring.DefaultDisplacementThreshold).a
}

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun q_2(target: State<*>, animatable: Animatable<*, *>, continuation: Any?): suspend (CoroutineScope) -> Unit = { scope ->
    val offsets = animatable as Animatable<Offset, AnimationVector2D>
    snapshotFlow { target.value as Offset }.collect { next ->
        if (offsets.value.isSpecified && next.isSpecified && offsets.value.y == next.y) {
            scope.launch { offsets.animateTo(next, spring(stiffness = Spring.StiffnessMediumLow)) }
        } else {
            offsets.snapTo(next)
        }
    }
}
