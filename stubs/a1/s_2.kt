// Bridge: a1.s_2 is the minified name of androidx.compose.ui.graphics.Color, which the decompiled code passes
// packed in a Long: a = the packed value, a1.s_2(v) boxes it, the companion members b (copy with alpha), f
// (colorSpace) and h (a constant) work on the packed form.
package a1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace

typealias s_2 = Color

/** Boxes a packed colour. */
fun s_2(value: Long): Color = Color(value.toULong())

/** The packed value. */
val Color.a: Long get() = value.toLong()

/** Color.copy(alpha = alpha) on a packed colour. */
fun Color.Companion.b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** Color.colorSpace of a packed colour. */
fun Color.Companion.f(color: Long): ColorSpace = Color(color.toULong()).colorSpace

/** Color.Transparent. */
val Color.Companion.h: Color get() = Color.Transparent
