// Bridge: z.k_2 holds the minified Arrangement constants of androidx.compose.foundation.layout.Arrangement in
// declaration order (a Start, b End, c Top, d Bottom, e Center, f SpaceEvenly, g SpaceBetween, h SpaceAround);
// z.x0_2 is RowScope, z.a0_2 ColumnScope; a1_2 holds the size modifiers and e0_2 / g0_2 / n_2 the scope
// modifier elements (align in a column, weight in a row, align in a box).
package z

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

typealias x0_2 = RowScope
typealias a0_2 = ColumnScope

object k_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val d: Arrangement.Vertical = Arrangement.Bottom
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmField val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmField val h: Arrangement.HorizontalOrVertical = Arrangement.SpaceAround
}

object a1_2 {
    /** fillMaxHeight(). */
    @JvmStatic fun e(modifier: Modifier): Modifier = modifier.fillMaxHeight()
    /** fillMaxSize(). */
    @JvmStatic fun f(modifier: Modifier): Modifier = modifier.fillMaxSize()
    /** fillMaxWidth(fraction). */
    @JvmStatic fun g(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    /** fillMaxWidth(). */
    @JvmStatic fun h(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    /** height(dp). */
    @JvmStatic fun i(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))
    @JvmName("iDp") @JvmStatic fun i(modifier: Modifier, height: Dp): Modifier = modifier.height(height)
    /** size(dp). */
    @JvmStatic fun k(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
    /** width(dp). */
    @JvmStatic fun m(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
    @JvmName("mDp") @JvmStatic fun m(modifier: Modifier, width: Dp): Modifier = modifier.width(width)
    /** wrapContentHeight(). */
    @JvmStatic fun n(modifier: Modifier): Modifier = modifier.wrapContentHeight()
    /** wrapContentWidth(align, unbounded) with the defaults that mask marks. */
    @JvmStatic fun o(modifier: Modifier, align: Alignment.Horizontal?, mask: Int): Modifier =
        modifier.wrapContentWidth(if (mask and 1 != 0 || align == null) Alignment.CenterHorizontally else align)
    /** wrapContentSize(). */
    @JvmStatic fun p(modifier: Modifier): Modifier = modifier.wrapContentSize()
}

/** HorizontalAlignElement: Modifier.align(alignment) in a column. */
fun e0_2(alignment: Alignment.Horizontal): Modifier = with(b0_2.a) { Modifier.align(alignment) }

/** LayoutWeightElement: Modifier.weight(weight, fill) in a row. */
fun g0_2(weight: Float, fill: Boolean): Modifier = with(y0_2.a) { Modifier.weight(weight, fill) }

/** BoxChildDataElement: Modifier.align(alignment) in a box, or matchParentSize(). */
fun n_2(alignment: Alignment, matchParentSize: Boolean): Modifier =
    with(BoxScopeBridge.scope) { if (matchParentSize) Modifier.matchParentSize() else Modifier.align(alignment) }

/** RowScope.weight(modifier, weight, fill). */
fun RowScope.c(modifier: Modifier, weight: Float, fill: Boolean): Modifier = modifier.weight(weight, fill)
