// Bridge: k1 holds the minified names of Compose UI's suspending pointer input: n0_2.b = Modifier.pointerInput(key,
// block); j0_2 = the suspending pointer input filter (a modifier that runs the pointer block its effect hands it,
// in the pointer input scope of Modifier.pointerInput); m0_2 = that effect's block, which hands the filter [block]
// while the effect lives.
package k1

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.collectLatest

object n0_2 {
    /** Modifier.pointerInput(key, block). */
    @JvmStatic
    fun b(modifier: Modifier, key: Any?, block: suspend PointerInputScope.() -> Unit): Modifier =
        modifier.pointerInput(key, block)
}

class j0_2 private constructor(
    @JvmField val viewConfiguration: ViewConfiguration,
    @JvmField val density: Density,
    private val handler: MutableState<(suspend PointerInputScope.() -> Unit)?>,
) : Modifier by Modifier.pointerInput(handler, { snapshotFlow { handler.value }.collectLatest { it?.invoke(this) } }) {
    constructor(viewConfiguration: ViewConfiguration, density: Density) : this(viewConfiguration, density, mutableStateOf(null))

    /** The pointer block this filter runs now. */
    var block: (suspend PointerInputScope.() -> Unit)?
        get() = handler.value
        set(value) { handler.value = value }
}

/** The effect's block: [filter] runs [block] until the effect ends. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun m0_2(filter: j0_2, block: Function2<*, *, *>, continuation: Any?): Function2<Any?, Any?, Any?> {
    val effect: suspend CoroutineScope.() -> Unit = {
        filter.block = block as suspend PointerInputScope.() -> Unit
        try {
            awaitCancellation()
        } finally {
            filter.block = null
        }
    }
    return effect as Function2<Any?, Any?, Any?>
}
