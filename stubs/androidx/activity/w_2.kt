// Bridge: androidx.activity.w_2 is a minified class into which the minifier merged, among others, Compose
// animation's Color converter: h = Color.VectorConverter, the function from a ColorSpace to the
// TwoWayConverter that animates colours in that space.
package androidx.activity

import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace

object w_2 {
    @JvmField
    val h: (ColorSpace) -> TwoWayConverter<Color, AnimationVector4D> = Color.VectorConverter
}
