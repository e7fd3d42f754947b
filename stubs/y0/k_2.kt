// Bridge: y0.k_2 is the minified name of Compose's FocusRequester, c() its requestFocus(); the class hands on to a
// real FocusRequester, which the composable that owns the field attaches with Modifier.focusRequester(requester).
package y0

import androidx.compose.ui.focus.FocusRequester

class k_2 {
    @JvmField val requester = FocusRequester()

    fun c() {
        requester.requestFocus()
    }
}
