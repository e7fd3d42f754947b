// Bridge: more stand-in names for androidx.compose.material: Icons.icon is its Icon(painter, contentDescription,
// modifier, tint), TabRows.tabRow its TabRow(selectedTabIndex, modifier, backgroundColor, contentColor, indicator,
// divider, tabs), both called with the decompiled code's composer, $changed and $default arguments;
// LocalAppTypography.local is its LocalTypography, primaryText its body1 and secondaryText its body2.
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle

object Icons {
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, default: Int) {
        k0.ComposeJvm.call("androidx.compose.material.IconKt", "Icon", painter, contentDescription, modifier, tint, composer, changed, default)
    }
}

object TabRows {
    @JvmStatic
    fun tabRow(selectedTabIndex: Int, modifier: Modifier, backgroundColor: Long, contentColor: Long, indicator: Any?, divider: Any?,
               tabs: Any?, composer: Composer, changed: Int, default: Int) {
        k0.ComposeJvm.call("androidx.compose.material.TabRowKt", "TabRow", selectedTabIndex, modifier, backgroundColor, contentColor,
            indicator, divider, tabs, composer, changed, default)
    }
}

object LocalAppTypography {
    @JvmField val local: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material.Typography> = TypographyLocals.localTypography
}

val androidx.compose.material.Typography.primaryText: TextStyle get() = body1
val androidx.compose.material.Typography.secondaryText: TextStyle get() = body2
