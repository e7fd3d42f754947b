// Bridge: u1.TextLayoutResult, u1.AnnotatedText and u1.PackedIntValue are invented names for Compose text
// types as the merged Java code of app.withholding.WithholdingCalculator reads them: TextLayoutResult
// (annotatedText is its layoutInput.text), AnnotatedString (text) and TextRange, which is a value class packed
// in a Long (start in the high 32 bits, end in the low ones) and so has no members Java can reach; its
// members here hand on to TextRange.
package u1

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange

class TextLayoutResult(@JvmField val result: androidx.compose.ui.text.TextLayoutResult) {
    @JvmField val annotatedText: AnnotatedText = AnnotatedText(result.layoutInput.text)
}

class AnnotatedText(@JvmField val annotatedString: AnnotatedString) {
    @JvmField val text: String = annotatedString.text
}

class PackedIntValue(@JvmField val packedValue: Long) {
    companion object {
        /** TextRange.Zero */
        @JvmField val EMPTY: Long = pack(TextRange.Zero)

        /** TextRange.end of a packed range */
        @JvmStatic fun unpackLow(packed: Long): Int = unpack(packed).end

        /** TextRange.reversed of a packed range */
        @JvmStatic fun isFlagged(packed: Long): Boolean = unpack(packed).reversed

        private fun unpack(packed: Long): TextRange = TextRange((packed shr 32).toInt(), packed.toInt())

        internal fun pack(range: TextRange): Long = (range.start.toLong() shl 32) or (range.end.toLong() and 0xFFFFFFFFL)
    }
}
