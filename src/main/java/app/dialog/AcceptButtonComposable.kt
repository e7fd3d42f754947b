/*
 * Draws one Text inside a RowScope whose colour follows the enabled flag and whose modifier wraps
 * AcceptTermsSemantics and the "AcceptTag" string; all inputs are fixed at construction.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import g0.Text
import v0.Modifier
import z.RowScope
import v0.*
import g0.*
import z.*

class AcceptButtonComposable(
    private val enabled: Boolean,
    private val enabledColor: Color,
    private val disabledColor: Color,
    private val text: String,
) {
    @Composable
    fun RowScope.render() {
        // The enabled flag alone picks the colour: false gives disabledColor, true gives
        // enabledColor.
        val color: Color =
            if (enabled) enabledColor
            else disabledColor

        // Built inside out: Modifier gets AcceptTermsSemantics with false first, then the
        // "AcceptTag" string, then the outer call with 0, 4 and 1.
        val modifier = com.bumptech.glide.f_2.v0(
            i1.c_2.M0(
                e0.h1_2.I0(
                    Modifier,
                    false,
                    AcceptTermsSemantics
                ),
                "AcceptTag"
            ),
            0.0f,
            4f,
            1
        )

        val fontSize = com.bumptech.glide.c_2.o(16)

        Text(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = fontSize
        )
    }
}
