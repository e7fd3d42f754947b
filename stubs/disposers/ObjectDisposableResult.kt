// Bridge: the DisposableEffect result of an effect that registered one object: kind 14 takes a back callback off
// its dispatcher (BackHandler's onDispose); kind 15 (a permission state) has nothing to undo.
package disposers

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult

class ObjectDisposableResult(private val target: Any, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 14) (target as OnBackPressedCallback).remove()
    }
}
