// Bridge: k0.e0_2 is the minified name of the runtime's CompositionScopedCoroutineScopeCanceller (internal to
// the library): the remembered holder of a rememberCoroutineScope() scope, d, which it cancels when the
// composition forgets or abandons it.
package k0

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class e0_2(@JvmField val d: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}
    override fun onForgotten() = d.cancel()
    override fun onAbandoned() = d.cancel()
}
