// Bridge: w.t0_2 is a minified merged DisposableEffectResult of Compose foundation's effects (kind 1: the text
// field's input-session effect, kind 2: the swipeable's value-change effect); neither has anything to release.
package w

import androidx.compose.runtime.DisposableEffectResult

class t0_2(private val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}
