// Bridge: a0 holds minified names of Compose's lazy lists: j0_2 = LazyListScope (its static a = item with
// defaults, taking a composable lambda of the item scope as the decompiled code makes it; b = items(count, key,
// contentType, itemContent) likewise), g_2 = LazyItemScope.
package a0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

typealias g_2 = LazyItemScope

/** LazyListScope, under the name the decompiled list builders take; [of] gives a list's own scope this name. */
interface j0_2 : LazyListScope {
    companion object {
        /** item(key, contentType, content); a set bit 1 of [mask] leaves the key null. */
        @JvmStatic
        fun a(scope: LazyListScope, key: Any?, content: ComposableLambda, mask: Int) {
            scope.item(if (mask and 1 != 0) null else key) { content.invoke(this, currentComposer, 0) }
        }

        /** [scope] as a j0_2. */
        @JvmStatic
        fun of(scope: LazyListScope): j0_2 = object : j0_2, LazyListScope by scope {}
    }
}

/** items(count, key, contentType, itemContent), the item content a composable lambda of (item scope, index). */
fun j0_2.b(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) {
    items(count, key, contentType) { index -> itemContent.invoke(this, index, currentComposer, 0) }
}
