// Bridge: fg.a_2 is a minified class into which R8 merged ui's ZIndexModifierKt (w0 = Modifier.zIndex).
package fg

import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

object a_2 {
    /** Modifier.zIndex(zIndex). */
    @JvmStatic fun w0(modifier: Modifier, zIndex: Float): Modifier = modifier.zIndex(zIndex)
}
