// Bridge: a2.f0_2 is the minified name of androidx.compose.ui.text.input.TextFieldValue (a = annotatedString,
// c() = text); the three-argument function is its defaults constructor as the decompiled code calls it
// (text, packed selection, mask). a2.s_2 is OffsetMapping (c = originalToTransformed, d = transformedToOriginal).
package a2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

typealias f0_2 = TextFieldValue

/** OffsetMapping, with its two members under their minified names. */
interface s_2 : OffsetMapping {
    fun c(offset: Int): Int

    fun d(offset: Int): Int

    override fun originalToTransformed(offset: Int): Int = c(offset)

    override fun transformedToOriginal(offset: Int): Int = d(offset)
}

/** TextFieldValue(text, selection): mask bit 1 leaves the text empty, bit 2 the selection at TextRange.Zero. */
fun f0_2(text: String?, selection: Long, mask: Int): TextFieldValue = TextFieldValue(
    if (mask and 1 != 0) "" else text ?: "",
    if (mask and 2 != 0) TextRange.Zero else TextRange(selection.ushr(32).toInt(), selection.toInt()),
)

/** TextFieldValue.annotatedString. */
val TextFieldValue.a: AnnotatedString get() = annotatedString

/** TextFieldValue.text. */
fun TextFieldValue.c(): String = text
