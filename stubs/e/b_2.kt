// Bridge: e.b_2 is a minified merged DisposableEffectResult; kind 7 (rememberSaveable) unregisters the
// SaveableStateRegistry entry that it holds.
package e

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.saveable.SaveableStateRegistry

class b_2(private val entry: Any?, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        (entry as? SaveableStateRegistry.Entry)?.unregister()
    }
}
