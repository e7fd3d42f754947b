// Bridge: minified names of animation-core types as the decompiled text field transition uses them:
// app.ui.a0_2 = FiniteAnimationSpec, app.ui.r1_2 = TwoWayConverter, app.ui.t1_2 holds the Float converter
// (a = Float.VectorConverter).
package app.ui

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter

typealias a0_2 = FiniteAnimationSpec<*>
typealias r1_2 = TwoWayConverter<*, *>

object t1_2 {
    /** Float.VectorConverter. */
    @JvmField
    val a: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter
}
