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
    /** [value] sp. */
    @JvmStatic
    fun o(value: Int): TextUnit = value.sp

    // Main screen (issue 4)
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
}
