package com.application.dairy.diary.customproduct

import androidx.navigation.NavHostController

/**
 * A click that opens a route of [navController]: kinds 17 and 18 (the paddock search's Add New Elrinex links,
 * under the no-match hint and above the list) open the add-paddock form.
 */
class NavigateAction(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.navigate(ADD_ELRINEX)
    }

    companion object {
        /** The land application's add-paddock route. */
        const val ADD_ELRINEX = "la_add_elrinex"
    }
}
