// Bridge: layout.Arrangements, Columns, Rows and RowScope are stand-in names for Compose foundation layout's
// Arrangement, ColumnKt.columnMeasurePolicy, RowKt.rowMeasurePolicy and RowScopeInstance; ColumnLayout, RowLayout
// and RowScopeInstance are the same under other names.
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

object Arrangements {
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
    @JvmField val end: Arrangement.Horizontal = Arrangement.End
    @JvmField val spaceBetween: Arrangement.Horizontal = Arrangement.SpaceBetween
}

object Columns {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        z.z_2.a(arrangement, alignment, composer)
}

object Rows {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        z.w0_2.a(arrangement, alignment, composer)
}

object RowScope {
    /** The library's RowScope (RowScopeInstance, internal to it). */
    private val scope: androidx.compose.foundation.layout.RowScope =
        Class.forName("androidx.compose.foundation.layout.RowScopeInstance").getField("INSTANCE").get(null) as androidx.compose.foundation.layout.RowScope

    /** RowScope.weight(modifier, weight, fill). */
    fun weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(scope) { modifier.weight(weight, fill) }
}

object ColumnLayout {
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        z.z_2.a(arrangement, alignment, composer)
}

object RowLayout {
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        z.w0_2.a(arrangement, alignment, composer)
}

object RowScopeInstance {
    /**
     * Unlike the library's RowScopeInstance, which is itself a RowScope, this holds the stub's
     * RowScope object, which does not implement that interface and offers only weight, passed to
     * the library's instance.
     */
    @JvmField val instance: RowScope = RowScope
}
