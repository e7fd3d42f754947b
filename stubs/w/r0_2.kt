// Bridge: w.r0_2 is a minified class into which R8 merged foundation's effect lambdas; kind 3 is the disposable
// effect of a press: when it is disposed, a press still held in [state] is cancelled on [source] and cleared.
package w

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
class r0_2(state: MutableState<*>, private val source: MutableInteractionSource, private val kind: Int) :
    (DisposableEffectScope) -> DisposableEffectResult {
    private val state = state as MutableState<PressInteraction.Press?>

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose {
        state.value?.let { press ->
            source.tryEmit(PressInteraction.Cancel(press))
            state.value = null
        }
    }
}
