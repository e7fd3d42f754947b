// Bridge: navigation-compose's DisposableEffect results: kind 8 marks a dialog's entry done (DialogNavigator's
// onTransitionComplete, internal to the library), kind 9 takes an entry's lifecycle observer off.
package effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry

class PairDisposableResult(private val kind: Int, private val first: Any, private val second: Any) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            8 -> first.javaClass.methods.first { it.name.startsWith("onTransitionComplete") }.invoke(first, second)
            else -> (first as NavBackStackEntry).lifecycle.removeObserver(second as LifecycleObserver)
        }
    }
}
