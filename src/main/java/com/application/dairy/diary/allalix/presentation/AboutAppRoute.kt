package com.application.dairy.diary.allalix.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.compose.PlaceholderScreen

/**
 * The content of the licence page of the main graph ([kind] 3: the EULA, "dairy_eula"), a composable lambda taking
 * the route's back stack entry. Until its screen is built it shows the route.
 */
class AboutAppRoute(private val navController: NavHostController, private val kind: Int) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(entry: NavBackStackEntry, composer: Composer, changed: Int) {
        (licencePage as ComposableLambda).invoke(entry, composer, changed)
    }
}

private val licencePage: @Composable (NavBackStackEntry) -> Unit = { entry -> PlaceholderScreen(entry.destination.route ?: "") }
