// Bridge: bm.q_2 is the minified name of the Compose runtime's EffectsKt (LaunchedEffect, DisposableEffect and
// the composition coroutine scope); each member hands on to the runtime. The decompiled code calls them with an
// explicit Composer; the @Composable overloads serve the readable callers.
package bm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

object q_2 {
    private const val EFFECTS = "androidx.compose.runtime.EffectsKt"

    /** LaunchedEffect(key1, block). */
    @JvmStatic
    fun g(key1: Any?, block: Function2<*, *, *>, composer: Composer) {
        k0.ComposeJvm.call(EFFECTS, "LaunchedEffect", key1, block, composer, 0)
    }

    /** LaunchedEffect(key1, block), with a block written as a Kotlin suspend function. */
    @JvmStatic
    @JvmName("gSuspend")
    fun g(key1: Any?, block: suspend (CoroutineScope) -> Unit, composer: Composer) {
        k0.ComposeJvm.call(EFFECTS, "LaunchedEffect", key1, block, composer, 0)
    }

    /** LaunchedEffect(key1, key2, block). */
    @JvmStatic
    fun f(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) {
        k0.ComposeJvm.call(EFFECTS, "LaunchedEffect", key1, key2, block, composer, 0)
    }

    /** LaunchedEffect(key1, key2, block) for a Kotlin suspend block. */
    @JvmStatic
    @JvmName("fSuspend")
    fun f(key1: Any?, key2: Any?, block: suspend (CoroutineScope) -> Unit, composer: Composer) {
        k0.ComposeJvm.call(EFFECTS, "LaunchedEffect", key1, key2, block, composer, 0)
    }

    /** LaunchedEffect(vararg keys, block). */
    @JvmStatic
    fun h(keys: Array<Any?>, block: Function2<*, *, *>, composer: Composer) {
        k0.ComposeJvm.call(EFFECTS, "LaunchedEffect", keys, block, composer, 0)
    }

    /** DisposableEffect(key1, effect). */
    @JvmStatic
    fun d(key1: Any?, effect: Function1<*, *>, composer: Composer) {
        k0.ComposeJvm.call(EFFECTS, "DisposableEffect", key1, effect, composer, 0)
    }

    /** DisposableEffect(key1, key2, key3, effect). */
    @JvmStatic
    fun b(key1: Any?, key2: Any?, key3: Any?, effect: Function1<*, *>, composer: Composer) {
        k0.ComposeJvm.call(EFFECTS, "DisposableEffect", key1, key2, key3, effect, composer, 0)
    }

    /** DisposableEffect(key1, key2, key3, effect), from a composable caller. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    @JvmStatic
    fun b(key1: Any?, key2: Any?, key3: Any?, effect: Function1<*, *>) {
        DisposableEffect(key1, key2, key3, effect as DisposableEffectScope.() -> DisposableEffectResult)
    }

    /** DisposableEffect(key1, key2, effect), from a composable caller. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    @JvmStatic
    fun c(key1: Any?, key2: Any?, effect: Function1<*, *>) {
        DisposableEffect(key1, key2, effect as DisposableEffectScope.() -> DisposableEffectResult)
    }

    /** createCompositionCoroutineScope(EmptyCoroutineContext, composer): the scope rememberCoroutineScope keeps. */
    @JvmStatic
    fun o(composer: Composer): CoroutineScope =
        k0.ComposeJvm.call(EFFECTS, "createCompositionCoroutineScope", EmptyCoroutineContext, composer) as CoroutineScope
}
