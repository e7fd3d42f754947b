// Bridge: outline.LayoutOutlines are R8 outlines of Compose layout boilerplate on the public Composer API: a Row's
// measure policy between two group starts (u.i_2.m), a colour resource in a group of its own, the four ends of a
// layout (u.i_2.t), and the remembered holder of a composition's coroutine scope (u.i_2.i).
package outline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import kotlinx.coroutines.CoroutineScope

object LayoutOutlines {
    @JvmStatic
    fun startRowWithArrangement(c1: Composer, key1: Int, arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, c2: Composer, key2: Int): MeasurePolicy =
        u.i_2.m(c1, key1, arrangement, alignment, c2, key2)

    @JvmStatic
    fun startRow(c1: Composer, key1: Int, arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, c2: Composer, key2: Int): MeasurePolicy =
        u.i_2.m(c1, key1, arrangement, alignment, c2, key2)

    /** startReplaceableGroup(key); colorResource(id) (packed); end of the group ([isNode] false). */
    @JvmStatic
    fun groupedColorResource(c1: Composer, key: Int, id: Int, c2: Composer, isNode: Boolean): Long {
        c1.startReplaceableGroup(key)
        val color = bm.f_2.u(id, c2)
        if (isNode) c2.endNode() else c2.endReplaceableGroup()
        return color
    }

    @JvmStatic
    fun endNodeGroups(composer: Composer, a: Boolean, b: Boolean, c: Boolean, d: Boolean) = u.i_2.t(composer, a, b, c, d)

    @JvmStatic
    fun rememberScopeHolder(scope: CoroutineScope, composer: Composer): k0.e0_2 = u.i_2.i(scope, composer)
}
