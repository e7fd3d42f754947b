// Bridge: app.compose.support.q_2 is a minified class into which R8 merged the Compose runtime's EffectsKt
// (f = LaunchedEffect with two keys, g = LaunchedEffect with one key); a block is a suspend lambda object
// (a Function2 taking the continuation).
package app.compose.support

import androidx.compose.runtime.Composer

object q_2 {
    /** LaunchedEffect(key1, key2, block). */
    @JvmStatic
    fun f(key1: Any?, key2: Any?, block: Any, composer: Composer) {
        k0.ComposeJvm.call("androidx.compose.runtime.EffectsKt", "LaunchedEffect", key1, key2, block, composer, 0)
    }

    /** LaunchedEffect(key1, block). */
    @JvmStatic
    fun g(key1: Any?, block: Any, composer: Composer) {
        k0.ComposeJvm.call("androidx.compose.runtime.EffectsKt", "LaunchedEffect", key1, block, composer, 0)
    }
}
