// Bridge: i4 holds the minified names of AndroidX Navigation: o_2 = NavController (k = navigate(route, builder),
// m = popBackStack, e = currentBackStackEntry, h = previousBackStackEntry, companion l = navigate with defaults),
// z_2 = NavHostController, d0_2 = NavOptionsBuilder (b = launchSingleTop, a = popUpTo), k_2 = NavBackStackEntry
// (f = arguments), u_2 = NavDestination, x_2 = NavGraphBuilder, e_2 = NamedNavArgument, g_2 =
// NavArgumentBuilder (b = type, a.a = nullable), k0_2 = NavType (companion j = StringType, h = BoolType); the
// stand-ins i4.NavController, NavHostController, NavBackStackEntry, NavArgumentBuilder, NavType and PopUpToBuilder
// are the same library types.
package i4

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

typealias o_2 = NavController
typealias z_2 = NavHostController
typealias d0_2 = NavOptionsBuilder
typealias k_2 = NavBackStackEntry
typealias u_2 = NavDestination
typealias x_2 = NavGraphBuilder
typealias e_2 = NamedNavArgument
typealias g_2 = NavArgumentBuilder
typealias k0_2 = NavType<*>

typealias NavController = androidx.navigation.NavController
typealias NavHostController = androidx.navigation.NavHostController
typealias NavBackStackEntry = androidx.navigation.NavBackStackEntry
typealias NavArgumentBuilder = androidx.navigation.NavArgumentBuilder
typealias NavType<T> = androidx.navigation.NavType<T>
typealias PopUpToBuilder = androidx.navigation.PopUpToBuilder

/** navigate(route, builder). */
@Suppress("UNCHECKED_CAST")
fun NavController.k(route: String, builder: Function1<*, *>) =
    navigate(route, builder as NavOptionsBuilder.() -> Unit)

/** popBackStack(). */
fun NavController.m(): Boolean = popBackStack()

/** currentBackStackEntry. */
fun NavController.e(): NavBackStackEntry? = currentBackStackEntry

/** previousBackStackEntry. */
fun NavController.h(): NavBackStackEntry? = previousBackStackEntry

/** navigate(route, navOptions, navigatorExtras) with the defaults that mask marks (the static navigate$default). */
fun NavController.Companion.l(controller: NavController, route: String, navOptions: androidx.navigation.NavOptions?, mask: Int) =
    controller.navigate(route, if (mask and 2 != 0) null else navOptions, null)

/** NavBackStackEntry.arguments. */
val NavBackStackEntry.f: Bundle? get() = arguments

/** NavOptionsBuilder.launchSingleTop. */
var NavOptionsBuilder.b: Boolean
    get() = launchSingleTop
    set(value) { launchSingleTop = value }

/** NavOptionsBuilder.popUpTo(route, popUpToBuilder). */
@Suppress("UNCHECKED_CAST")
fun NavOptionsBuilder.a(route: String, popUpToBuilder: Function1<*, *>) =
    popUpTo(route, popUpToBuilder as PopUpToBuilder.() -> Unit)

/** NavArgumentBuilder.type = type. */
fun NavArgumentBuilder.b(type: androidx.navigation.NavType<*>) { this.type = type }

/** The NavArgument.Builder inside a NavArgumentBuilder, whose a is nullable. */
class ArgumentFlags(private val builder: NavArgumentBuilder) {
    var a: Boolean
        get() = builder.nullable
        set(value) { builder.nullable = value }
}

/** NavArgumentBuilder's inner builder. */
val NavArgumentBuilder.a: ArgumentFlags get() = ArgumentFlags(this)

/** NavType.StringType. */
val androidx.navigation.NavType.Companion.j: androidx.navigation.NavType<String?> get() = androidx.navigation.NavType.StringType

/** NavType.BoolType. */
val androidx.navigation.NavType.Companion.h: androidx.navigation.NavType<Boolean> get() = androidx.navigation.NavType.BoolType

/**
 * The step of NavController.navigate that its navigator runs once the destination is reached (the library's
 * private addEntryToBackStack): here the destination is navigated to with its arguments.
 */
fun NavController.a(destination: NavDestination, args: Bundle?, entry: NavBackStackEntry, restored: List<Any?>) {
    navigate(destination.id, args)
}
