// Bridge: i1.c_2 is a minified class into which R8 merged members of Compose foundation (j = LazyColumn),
// Compose UI (M0 = Modifier.testTag) and ui-unit (i = IntSize, packed in a Long).
package i1

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

object c_2 {
    /** LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, content, composer, changed, default). */
    @JvmStatic fun j(vararg args: Any?) { k0.ComposeJvm.call("androidx.compose.foundation.lazy.LazyDslKt", "LazyColumn", *args) }

    /** Modifier.testTag(tag). */
    @JvmStatic fun M0(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)

    /** IntSize(width, height), packed. */
    @JvmStatic fun i(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
}
