// Bridge: buttons.Buttons.button is Compose material's Button(onClick, modifier, enabled, interactionSource,
// elevation, shape, border, colors, contentPadding, content) called with the explicit Composer, $changed and
// $default of the decompiled code (interactionSource, elevation and contentPadding are always defaulted).
package buttons

import androidx.compose.runtime.Composer

object Buttons {
    @JvmStatic
    fun button(onClick: () -> Unit, modifier: Any?, enabled: Boolean, shape: Any?, border: Any?, colors: Any?, content: Any?,
               composer: Composer, changed: Int, default: Int) {
        k0.ComposeJvm.call("androidx.compose.material.ButtonKt", "Button", onClick, modifier, enabled, null, null, shape, border, colors,
            null, content, composer, changed, default)
    }
}
