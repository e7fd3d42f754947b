// Bridge: v.d_2 is Compose animation's Animatable of a Color (or, built from an Offset, of an Offset); c() its value
// (its state c is v.n_2.kt's).
package v

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color

typealias d_2 = androidx.compose.animation.core.Animatable<Color, AnimationVector4D>

/** The current value. */
fun androidx.compose.animation.core.Animatable<Color, AnimationVector4D>.c(): Color = value

/** Animatable(initialValue, typeConverter, visibilityThreshold) of an Offset (the selection magnifier's centre). */
fun d_2(
    initialValue: androidx.compose.ui.geometry.Offset,
    typeConverter: androidx.compose.animation.core.TwoWayConverter<androidx.compose.ui.geometry.Offset, androidx.compose.animation.core.AnimationVector2D>,
    visibilityThreshold: androidx.compose.ui.geometry.Offset,
) = androidx.compose.animation.core.Animatable(initialValue, typeConverter, visibilityThreshold)
