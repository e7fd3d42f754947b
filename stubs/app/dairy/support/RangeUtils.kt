// Bridge: app.dairy.support.RangeUtils.packRange is Compose's TextRange(start, end) as the merged Java code
// keeps it, packed in a Long (see u1.PackedIntValue).
package app.dairy.support

import androidx.compose.ui.text.TextRange
import u1.PackedIntValue

object RangeUtils {
    @JvmStatic
    fun packRange(start: Int, end: Int): Long = PackedIntValue.pack(TextRange(start, end))
}
