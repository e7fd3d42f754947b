package app.dates

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController

/** The nav entry header of a picker (AnimatedVisibilityContent's other kinds): the back bar, titled by the route. */
object DateUtils {
    @JvmStatic
    fun renderNavEntry(navController: NavHostController, composer: Composer, changed: Int) {
        val title = navController.currentDestination?.route.orEmpty()
        kotlinx.coroutines.c0_2.b(null, true, null, title, null, navController, false, false, false, composer, changed, 0)
    }
}
