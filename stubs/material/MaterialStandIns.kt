// Bridge: the names in material are stand-ins for androidx.compose.material: MenuState is BottomSheetState (the
// main screen's farm sheet), ScaffoldState the Scaffold's state, TopBar.render the TopAppBar(title, modifier,
// navigationIcon, actions, backgroundColor, contentColor, elevation) composable, called with the explicit Composer,
// $changed and $default arguments that the decompiled code passes.
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

typealias MenuState = androidx.compose.material.BottomSheetState
typealias ScaffoldState = androidx.compose.material.ScaffoldState

object TopBar {
    @JvmStatic
    fun render(title: Any, modifier: Modifier, navigationIcon: Any?, actions: Any?, backgroundColor: Color, contentColor: Long,
               elevation: Int, composer: Composer, changed: Int, default: Int) {
        k0.ComposeJvm.call("androidx.compose.material.AppBarKt", "TopAppBar", title, modifier, navigationIcon, actions,
            backgroundColor.value.toLong(), contentColor, elevation.toFloat(), composer, changed, default)
    }
}
