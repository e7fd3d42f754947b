// Bridge: e0.x0_2 is a minified class into which R8 merged the construction of foundation's KeyboardOptions;
// a(keyboardType, imeAction, defaults) = KeyboardOptions(keyboardType, imeAction) with the Compose values of both
// (8 NumberPassword, 7 Done ...), the capitalisation and autocorrect at their defaults.
package e0

import androidx.compose.foundation.text.KeyboardOptions

object x0_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(keyboardType: Int, imeAction: Int, defaults: Int): KeyboardOptions = inputs.InputOptions.create(keyboardType, imeAction, 0)
}
