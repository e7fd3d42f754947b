// Bridge: the names in composeutil are stand-ins for Compose helpers: Colors.colorResource is colorResource(id).
package composeutil

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object Colors {
    /** colorResource(id), through the composer it is called with. */
    @JvmStatic
    fun colorResource(id: Int, composer: Composer): Color =
        Color((k0.ComposeJvm.call("androidx.compose.ui.res.ColorResources_androidKt", "colorResource", id, composer, 0) as Long).toULong())
}
