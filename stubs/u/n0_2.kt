// Bridge: u.n0_2.a is Compose animation's Animatable(initialValue: Color), here from a packed colour.
package u

import androidx.compose.animation.Animatable
import androidx.compose.ui.graphics.Color

object n0_2 {
    @JvmStatic
    fun a(color: Long) = Animatable(Color(color.toULong()))
}
