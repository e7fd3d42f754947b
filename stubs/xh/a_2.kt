// Bridge: xh.a_2 holds the minified Alignment.Companion constants of androidx.compose.ui.Alignment, in their
// declaration order (m TopStart ... z CenterHorizontally); v_3 is the field v (Top) as the decompiler named it.
package xh

import androidx.compose.ui.Alignment

object a_2 {
    @JvmField val m: Alignment = Alignment.TopStart
    @JvmField val n: Alignment = Alignment.TopCenter
    @JvmField val o: Alignment = Alignment.TopEnd
    @JvmField val p: Alignment = Alignment.CenterStart
    @JvmField val q: Alignment = Alignment.Center
    @JvmField val r: Alignment = Alignment.CenterEnd
    @JvmField val s: Alignment = Alignment.BottomStart
    @JvmField val t: Alignment = Alignment.BottomCenter
    @JvmField val u: Alignment = Alignment.BottomEnd
    @JvmField val v: Alignment.Vertical = Alignment.Top
    @JvmField val v_3: Alignment.Vertical = Alignment.Top
    @JvmField val w: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val x: Alignment.Vertical = Alignment.Bottom
    @JvmField val y: Alignment.Horizontal = Alignment.Start
    @JvmField val z: Alignment.Horizontal = Alignment.CenterHorizontally
}
