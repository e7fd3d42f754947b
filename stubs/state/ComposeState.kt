// Bridge: state.Colors, state.Effects and state.StateHelpers are stand-in names for Compose: colorResource (a packed
// Color), LaunchedEffect and DisposableEffect called with the explicit Composer, mutableStateOf, and the R8 outlines
// Updater.set and the invalid-applier error.
package state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import kotlinx.coroutines.CoroutineScope

object Colors {
    /**
     * Gives the colour as a raw packed Long, whereas Compose's colorResource returns a Color value
     * class that wraps that packed value.
     */
    @JvmStatic fun colorResource(id: Int, composer: Composer): Long = bm.f_2.u(id, composer)
}

@Suppress("UNCHECKED_CAST")
object Effects {
    /** LaunchedEffect(key1, key2, block). */
    @JvmStatic
    fun launchedEffectTwoKeys(key1: Any?, key2: Any?, block: Any, composer: Composer) {
        val content: @Composable () -> Unit = { LaunchedEffect(key1, key2, block as suspend CoroutineScope.() -> Unit) }
        (content as ComposableLambda).invoke(composer, 0)
    }

    /** LaunchedEffect(key1, block). */
    @JvmStatic
    fun launchedEffect(key1: Any?, block: Any, composer: Composer) {
        val content: @Composable () -> Unit = { LaunchedEffect(key1, block as suspend CoroutineScope.() -> Unit) }
        (content as ComposableLambda).invoke(composer, 0)
    }

    /** DisposableEffect(key1, effect). */
    @JvmStatic
    fun disposableEffect(key1: Any?, effect: Any, composer: Composer) {
        val content: @Composable () -> Unit = { DisposableEffect(key1, effect as DisposableEffectScope.() -> DisposableEffectResult) }
        (content as ComposableLambda).invoke(composer, 0)
    }
}

object StateHelpers {
    @JvmStatic fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)

    @JvmStatic fun set(composer: Composer, value: Any?, setter: Function2<*, *, *>) = bm.i_2.Q(composer, value, setter)

    @JvmStatic fun invalidApplier() = bm.i_2.B()
}
