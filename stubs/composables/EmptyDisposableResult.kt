// Bridge: the DisposableEffect result of an effect with nothing to undo (Compose's onDispose {}).
package composables

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposableResult(private val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}
