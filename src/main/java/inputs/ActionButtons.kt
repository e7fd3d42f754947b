package inputs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The form pages' buttons: the main one and a framed one. */
object ActionButtons {
    /** The page's main button: [text], tappable while [enabled] (components.PrimaryButton). */
    @JvmStatic
    @Composable
    fun primaryButton(modifier: Modifier, text: String, onClick: () -> Unit, enabled: Boolean) =
        components.PrimaryButton(modifier, text, onClick, enabled)

    /** A framed button: [text] in [borderColor] on [backgroundColor] (buttons.DiaryOutlinedButton). */
    @JvmStatic
    @Composable
    fun borderedButton(modifier: Modifier, text: String, onClick: () -> Unit, enabled: Boolean, backgroundColor: Color, borderColor: Color) =
        buttons.DiaryOutlinedButton(modifier, text, onClick, enabled, backgroundColor, borderColor)
}
