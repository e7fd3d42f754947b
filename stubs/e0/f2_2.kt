// Bridge: e0.f2_2 is Compose foundation's (internal) legacy text field state as far as the input-session effect
// (LambdaDispatcher kind 2) reads it: b() = has focus, d = the input session, c = the edit processor, r = the value
// callback, s = the IME action callback.
package e0

import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession

class f2_2(
    @JvmField val c: EditProcessor,
    @JvmField val r: (TextFieldValue) -> Unit,
    @JvmField val s: (ImeAction) -> Unit,
) {
    @JvmField var hasFocus: Boolean = false
    @JvmField var d: TextInputSession? = null

    fun b(): Boolean = hasFocus
}
