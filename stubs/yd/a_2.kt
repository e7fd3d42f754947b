// Bridge: yd.a_2 is a minified class of Compose foundation's ClickableKt (M = Modifier.clickable(onClick)).
package yd

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

object a_2 {
    /** Modifier.clickable(onClick) with the other arguments at their defaults. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun M(modifier: Modifier, onClick: Function0<*>): Modifier = modifier.clickable(onClick = onClick as () -> Unit)
}
