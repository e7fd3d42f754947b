// Bridge: paging.HorizontalPagers.horizontalPager is Accompanist's HorizontalPager(count, modifier, state,
// reverseLayout, itemSpacing, contentPadding, verticalAlignment, flingBehavior, key, userScrollEnabled, content)
// with the decompiled code's composer, $changed and $default arguments.
package paging

import androidx.compose.runtime.Composer

object HorizontalPagers {
    @JvmStatic
    fun horizontalPager(count: Int, modifier: Any?, state: Any?, reverseLayout: Boolean, itemSpacing: Float, contentPadding: Any?,
                        verticalAlignment: Any?, flingBehavior: Any?, key: Any?, userScrollEnabled: Boolean, content: Any?,
                        composer: Composer, changed: Int, changed1: Int, default: Int) {
        k0.ComposeJvm.call("com.google.accompanist.pager.Pager", "HorizontalPager", count, modifier, state, reverseLayout, itemSpacing,
            contentPadding, verticalAlignment, flingBehavior, key, userScrollEnabled, content, composer, changed, changed1, default)
    }
}
