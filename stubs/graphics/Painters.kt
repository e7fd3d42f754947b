// Bridge: graphics.Painters.painterResource is Compose's painterResource(id) with the decompiled code's composer.
package graphics

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

object Painters {
    @JvmStatic
    fun painterResource(id: Int, composer: Composer): Painter = im.c_2.P(id, composer)
}
