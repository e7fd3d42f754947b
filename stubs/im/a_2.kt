// Bridge: im.a_2 is the minified name of androidx.compose.foundation.gestures.ScrollExtensionsKt (D = scrollBy).
package im

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy

object a_2 {
    /** ScrollableState.scrollBy(value): the distance consumed. */
    @JvmStatic
    suspend fun D(state: ScrollableState, value: Int): Float = state.scrollBy(value.toFloat())
}
