// Bridge: buttons.Buttons.button is Compose material's Button(onClick, modifier, enabled, interactionSource,
// elevation, shape, border, colors, contentPadding, content) called with the explicit Composer, $changed and
// $default of the decompiled code (interactionSource, elevation and contentPadding are always defaulted).
// button(onDismissRequest, properties, content) is Compose UI's Dialog (x_2 kind 6).
// ActionButton is the app's own full-width action button, which the app calls under this name too.
package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

object Buttons {
    @JvmStatic
    fun button(onClick: () -> Unit, modifier: Any?, enabled: Boolean, shape: Any?, border: Any?, colors: Any?, content: Any?,
               composer: Composer, changed: Int, default: Int) {
        k0.ComposeJvm.call("androidx.compose.material.ButtonKt", "Button", onClick, modifier, enabled, null, null, shape, border, colors,
            null, content, composer, changed, default)
    }

    /** Compose UI's Dialog(onDismissRequest, properties, content), as the merged restart lambda x_2 (kind 6) calls it. */
    @JvmStatic
    fun button(onDismissRequest: () -> Unit, properties: androidx.compose.ui.window.DialogProperties, content: (Composer, Int) -> Unit,
               composer: Composer, changed: Int, default: Int) {
        k0.ComposeJvm.call("androidx.compose.ui.window.AndroidDialog_androidKt", "Dialog", onDismissRequest, properties, content,
            composer, changed, default)
    }

    /**
     * A page's full-width action button (also called e0.h1_2.i, and h with its colours): [text] on [buttonColor]
     * (the app's green unless given), running [action]; greyed out while not [isEnabled].
     */
    @Composable
    fun ActionButton(
        modifier: Modifier,
        text: String,
        action: () -> Unit,
        isEnabled: Boolean = true,
        textColor: Color = colorResource(R.color.white_all),
        buttonColor: Color = colorResource(R.color.green_dairy),
    ) = Button(
        onClick = action, modifier = modifier.fillMaxWidth(), enabled = isEnabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = buttonColor, contentColor = textColor),
    ) { Text(text) }
}
