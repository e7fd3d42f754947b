// Bridge: ac.c_2 is a minified class into which R8 merged Compose foundation's LazyListStateKt (C0 =
// rememberLazyListState with its defaults).
package ac

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer

object c_2 {
    /** rememberLazyListState(0, 0), composer, changed 0, default 3. */
    @JvmStatic
    fun C0(composer: Composer): LazyListState =
        k0.ComposeJvm.call("androidx.compose.foundation.lazy.LazyListStateKt", "rememberLazyListState", 0, 0, composer, 0, 3) as LazyListState
}
