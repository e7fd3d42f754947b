package com.application.dairy.diary.allalix.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * The content of the licence page of the main graph ([kind] 3: the EULA, "dairy_eula"), a composable lambda taking
 * the route's back stack entry.
 */
class AboutAppRoute(private val navController: NavHostController, private val kind: Int) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(entry: NavBackStackEntry, composer: Composer, changed: Int) {
        (licencePage as ComposableLambda).invoke(entry, composer, changed)
    }

    private val licencePage: @Composable (NavBackStackEntry) -> Unit = { com.application.dairy.diary.settings.EulaScreen(navController) }
}
