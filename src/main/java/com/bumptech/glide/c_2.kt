package com.bumptech.glide

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.unit.TextUnit
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.compose.ui.unit.sp

/** The members of the minifier's merged class c_2 that the app calls. */
object c_2 {
    @JvmField val a: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape

    /** [result]'s value; a failed result is logged with [message] and gives [default] ([rethrow]: thrown instead). */
    @JvmStatic
    fun m(result: Any?, default: Any?, message: String, rethrow: Boolean): Any? {
        if (result !is Result<*>) return result
        val failure = result.exceptionOrNull() ?: return result.getOrNull()
        if (rethrow) throw failure
        android.util.Log.e("c_2", message, failure)
        return default
    }

    /** Logs [message] (debug). */
    @JvmStatic
    fun s(message: String) {
        android.util.Log.d("c_2", message)
    }

    /** Logs the result's failure, if it failed, with [message]. */
    @JvmStatic
    fun y(result: Result<*>, message: String, report: Boolean) {
        result.exceptionOrNull()?.let { android.util.Log.w("ANRs", message, it) }
    }

    /** [value] sp. */
    @JvmStatic
    fun o(value: Int): TextUnit = value.sp

    // Main screen
    /**
     * composable(route, arguments): a destination of [builder] whose content is [content], a composable lambda
     * taking the back stack entry (its JVM form: invoke(entry, composer, changed)). [mask] is the Kotlin
     * defaults mask of the minified call; a null [arguments] declares none.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun h(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>? = null, content: Any, mask: Int = 0) {
        builder.composable(route, arguments ?: emptyList()) { entry ->
            // A composable lambda is a Function2 first, so it is called as what it is.
            if (content is ComposableLambda) content.invoke(entry, currentComposer, 0)
            else (content as Function3<Any?, Any?, Any?, Any?>).invoke(entry, currentComposer, 0)
        }
    }

    /** navigation(startDestination, route) { block() }: a nested graph of [builder]. */
    @JvmStatic
    fun t(builder: NavGraphBuilder, startDestination: String, route: String, block: Function1<NavGraphBuilder, Unit>) {
        builder.navigation(startDestination, route) { block(this) }
    }

    // Monthly numbers
    /**
     * MNActivity's screens, from [startRoute] (the extra NAV_MONTHLY_FDR; the feed pad when empty): feed pad,
     * stand-off pad, housing, mixed aged cows, replacement heifers, calves, breeding bulls and Add Mob; finishActivity
     * closes the activity.
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun d(activity: com.application.dairy.diary.montlynumber.MNActivity, viewModel: app.dairy.tasks.TreatmentViewModel, startRoute: String) {
        val navController = androidx.navigation.compose.rememberNavController()
        androidx.navigation.compose.NavHost(navController, startRoute.ifEmpty { "mn_feed_pad" }) {
            h(this, "mn_add_mob/{arg_nav_mob_type}", content = o6.FarmActivityItemContent(navController, viewModel, 0))
            h(this, "mn_feed_pad", content = o6.FarmActivityItemContent(navController, viewModel, 1))
            h(this, "mn_stand_off_pad", content = o6.FarmActivityItemContent(navController, viewModel, 2))
            h(this, "mn_wintering_barn", content = o6.FarmActivityItemContent(navController, viewModel, 3))
            h(this, "nav_mixed_aged_cows", content = o6.FarmActivityItemContent(navController, viewModel, 4))
            h(this, "mn_stock_class", content = o6.FarmActivityItemContent(navController, viewModel, 5))
            h(this, "mn_calves", content = o6.FarmActivityItemContent(navController, viewModel, 6))
            h(this, "mn_breeding_bulls", content = o6.FarmActivityItemContent(navController, viewModel, 7))
            composable("finishActivity") { androidx.compose.runtime.LaunchedEffect(Unit) { activity.finish() } }
        }
    }
}
