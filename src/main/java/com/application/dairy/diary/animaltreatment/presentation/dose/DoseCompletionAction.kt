package com.application.dairy.diary.animaltreatment.presentation.dose

import androidx.navigation.NavController

/** After a treatment is completed (kind 0): back to the page it was completed from. */
class DoseCompletionAction(private val navController: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
