// Bridge: the names in navigation are stand-ins for AndroidX Navigation: NavController and NavigationController
// are NavController (navigateBack = popBackStack), NavigationOptions is NavOptionsBuilder and PopUpToOptions is
// PopUpToBuilder; NavGraphBuilder is NavGraphBuilder.
package navigation

typealias NavController = androidx.navigation.NavController
typealias NavigationController = androidx.navigation.NavController
typealias NavGraphBuilder = androidx.navigation.NavGraphBuilder
typealias NavigationOptions = androidx.navigation.NavOptionsBuilder
typealias PopUpToOptions = androidx.navigation.PopUpToBuilder

/** popBackStack(). */
fun androidx.navigation.NavController.navigateBack(): Boolean = popBackStack()
