// Bridge: the names in composeutil are stand-ins for Compose helpers with the decompiled code's composer:
// ColorResources.colorResource is colorResource(id) as a packed colour, Effects LaunchedEffect and the composition
// coroutine scope, NodeUpdater Updater.set and the invalid-applier error.
package composeutil

import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

object ColorResources {
    @JvmStatic fun colorResource(id: Int, composer: Composer): Long = bm.f_2.u(id, composer)
}

object Effects {
    /** LaunchedEffect(key1, block): a Kotlin suspend block. */
    @JvmStatic fun launchedEffect(key1: Any?, block: suspend (CoroutineScope) -> Unit, composer: Composer) = bm.q_2.g(key1, block, composer)

    /** createCompositionCoroutineScope: the scope rememberCoroutineScope keeps. */
    @JvmStatic fun createCoroutineScope(composer: Composer): CoroutineScope = bm.q_2.o(composer)
}

object NodeUpdater {
    @JvmStatic fun invalidApplier() = bm.i_2.B()

    @JvmStatic fun set(composer: Composer, value: Any?, setter: Function2<*, *, *>) = bm.i_2.Q(composer, value, setter)
}
