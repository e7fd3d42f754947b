// Bridge: more stand-in names for androidx.compose.material: ButtonColors and Typography are its types,
// TypographyLocals.localTypography its LocalTypography, internal to it (titleStyle is h6, captionStyle caption),
// ButtonDefaults.buttonColors(backgroundColor) and Texts.text the library's buttonColors and Text, called with the
// explicit Composer, $changed and $default arguments that the decompiled code passes.
package material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

typealias ButtonColors = androidx.compose.material.ButtonColors
typealias Typography = androidx.compose.material.Typography

val Typography.titleStyle: TextStyle get() = h6
val Typography.captionStyle: TextStyle get() = caption

object TypographyLocals {
    /** The library's LocalTypography (internal to it; MaterialTheme.typography reads it). */
    @JvmField val localTypography: androidx.compose.runtime.ProvidableCompositionLocal<Typography> = @Suppress("UNCHECKED_CAST")
        (Class.forName("androidx.compose.material.TypographyKt").getMethod("getLocalTypography").invoke(null)
            as androidx.compose.runtime.ProvidableCompositionLocal<Typography>)
}

object ButtonDefaults {
    /**
     * ButtonDefaults.buttonColors(backgroundColor) (a packed Color; the content and disabled colours at their defaults,
     * $default 14), by its JVM name.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun buttonColors(backgroundColor: Long, composer: Composer, changed: Int): ButtonColors {
        val defaults = androidx.compose.material.ButtonDefaults
        val method = defaults.javaClass.methods.first { it.name.startsWith("buttonColors") && it.parameterTypes.size == 7 }
        return method.invoke(defaults, backgroundColor, 0L, 0L, 0L, composer, 0, 14) as ButtonColors
    }
}

object Texts {
    /**
     * Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
     * textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style): the decompiled callers
     * set only the text, modifier, color, weight, alignment and style, the others at their defaults.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        val content: @Composable () -> Unit = {
            androidx.compose.material.Text(text, modifier, color = Color(color.toULong()), fontWeight = fontWeight, textAlign = textAlign, style = style)
        }
        (content as ComposableLambda).invoke(composer, 0)
    }
}
