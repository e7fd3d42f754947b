// Bridge: field.FieldStates stands for Compose's text field state: create(text, selection, defaults) is
// mutableStateOf(TextFieldValue(text)), with Kotlin's default-argument mask ([defaults] bit 1: empty text, bit 2:
// the cursor at the start), and textValue(text) the TextFieldValue itself.
package field

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

object FieldStates {
    @JvmStatic
    fun create(text: String?, selection: Long, defaults: Int): MutableState<TextFieldValue> =
        mutableStateOf(textValue(if (defaults and 1 != 0) "" else text.orEmpty(), selection, defaults))

    @JvmStatic
    fun textValue(text: String, selection: Long, defaults: Int): TextFieldValue =
        TextFieldValue(text, if (defaults and 2 != 0) TextRange.Zero else TextRange((selection ushr 32).toInt(), selection.toInt()))
}
