// Bridge: e0.z1_2 is a minified class into which R8 merged foundation's pointer blocks; the one built here
// (scope, press state, interaction source, tap callback) is a tap's pointer block: a press is emitted on the
// source (and kept in the state) until it is released or cancelled, and a tap calls the callback's latest value
// with its position.
@file:JvmName("PressTapBlock")

package e0

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun z1_2(
    scope: CoroutineScope, state: MutableState<*>, source: MutableInteractionSource, onTap: State<*>, continuation: Any?,
): suspend PointerInputScope.() -> Unit = {
    val pressState = state as MutableState<PressInteraction.Press?>
    detectTapGestures(
        onPress = { offset ->
            val press = PressInteraction.Press(offset)
            scope.launch {
                pressState.value?.let { source.emit(PressInteraction.Cancel(it)) }
                source.emit(press)
                pressState.value = press
            }
            val released = tryAwaitRelease()
            scope.launch {
                source.emit(if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press))
                pressState.value = null
            }
        },
        onTap = { offset -> (onTap.value as (Offset) -> Unit).invoke(offset) },
    )
}
