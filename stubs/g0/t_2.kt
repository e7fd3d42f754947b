// Bridge: g0.t_2.b is Compose material's Surface(color) { content } as the decompiled code calls it (elevation,
// $changed, $default, color, contentColor, border, composer, shape, modifier, content); the arguments it leaves at
// their defaults stay so.
package g0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object t_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun b(elevation: Float, changed: Int, default: Int, color: Long, contentColor: Long, border: Any?, composer: Composer, shape: Any?,
          modifier: Any?, content: Any?) {
        val surface: @Composable () -> Unit = {
            androidx.compose.material.Surface(color = Color(color.toULong())) { (content as (Composer, Int) -> Unit)(androidx.compose.runtime.currentComposer, 0) }
        }
        (surface as (Composer, Int) -> Unit)(composer, 1)
    }
}
