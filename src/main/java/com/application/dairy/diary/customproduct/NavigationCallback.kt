package com.application.dairy.diary.customproduct

import androidx.navigation.NavController

/**
 * What runs once a paddock history note is saved ([kind] 25) or removed (26): the note screen closes, back to the
 * paddock's history.
 */
class NavigationCallback(private val navController: NavController, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
