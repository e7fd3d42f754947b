package scroll

import androidx.compose.foundation.ScrollState

/** Whether [scrollState]'s content is scrolled away from its top. */
fun isScrolled(scrollState: ScrollState): Boolean = scrollState.value > 0
