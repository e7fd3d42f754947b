// Bridge: v.d_2 is Compose animation's Animatable of a Color; c() its value.
package v

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color

typealias d_2 = androidx.compose.animation.core.Animatable<Color, AnimationVector4D>

/** The current value. */
fun androidx.compose.animation.core.Animatable<Color, AnimationVector4D>.c(): Color = value
