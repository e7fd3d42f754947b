// Bridge: g0.p7_2.a is Compose material's Tab(selected, onClick, modifier, enabled, text, icon, interactionSource,
// selectedContentColor, unselectedContentColor) with the decompiled code's composer, $changed and $default.
package g0

import androidx.compose.runtime.Composer

object p7_2 {
    @JvmStatic
    fun a(selected: Boolean, onClick: () -> Unit, modifier: Any?, enabled: Boolean, text: Any?, icon: Any?, interactionSource: Any?,
          selectedContentColor: Long, unselectedContentColor: Long, composer: Composer, changed: Int, default: Int) {
        k0.ComposeJvm.call("androidx.compose.material.TabKt", "Tab", selected, onClick, modifier, enabled, text, icon, interactionSource,
            selectedContentColor, unselectedContentColor, composer, changed, default)
    }
}
