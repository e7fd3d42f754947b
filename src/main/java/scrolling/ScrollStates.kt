package scrolling

import androidx.compose.foundation.ScrollState

/** Whether [state]'s content is scrolled away from its top. */
fun isScrolledDown(state: ScrollState): Boolean = state.value > 0
