package com.application.dairy.diary

/**
 * A tab of the main screen's bottom bar: its route, title and icon, whether it is the floating
 * centre button, and the routes that belong to the tab.
 */
open class Composer(
    @JvmField val route: String,
    @JvmField val title: Int,
    @JvmField val icon: Int,
    @JvmField val floating: Boolean,
    @JvmField val routes: List<*>,
)
