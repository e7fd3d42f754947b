// Bridge: g2.a_2 is the minified name of androidx.compose.ui.unit.Constraints (the decompiled code passes it
// packed in a Long); g2.b_2 is Density, g2.j_2 LayoutDirection, g2.i_2 IntSize.
package g2

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

typealias b_2 = Density
typealias j_2 = LayoutDirection

object a_2 {
    /** Constraints.minWidth. */
    @JvmStatic fun j(constraints: Long): Int = Constraints(constraints).minWidth
    /** Constraints.maxWidth. */
    @JvmStatic fun h(constraints: Long): Int = Constraints(constraints).maxWidth
    /** Constraints.minHeight. */
    @JvmStatic fun i(constraints: Long): Int = Constraints(constraints).minHeight
    /** Constraints.maxHeight. */
    @JvmStatic fun g(constraints: Long): Int = Constraints(constraints).maxHeight
}

object i_2 {
    /** IntSize.height. */
    @JvmStatic fun b(size: Long): Int = IntSize(size.ushr(32).toInt(), size.toInt()).height
}

/** Density.roundToPx(dp). */
fun Density.y(dp: Float): Int = Dp(dp).roundToPx()
fun Density.y(dp: Int): Int = Dp(dp.toFloat()).roundToPx()
