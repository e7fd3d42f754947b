/*
 * Renders the text with the given modifier through sm.a_2.f when kind is 0, and through sm.a_2.g
 * for any other kind.
 */
package app.dialog

import androidx.compose.runtime.Composable
import v0.Modifier
import v0.*

class StyledTextComposable(
    private val text: String,
    private val modifier: Modifier,
    private val kind: Int,
) {
    @Composable
    fun render() {
        when (kind) {
            0 -> sm.a_2.f(text, modifier)
            else -> sm.a_2.g(text, modifier)
        }
    }
}
