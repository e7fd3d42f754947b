/*
 * Leaves the screen through navController.m() and clears the view model's elrinex selection and
 * history. When the context is a MainActivity with pendingNavigation set, AnimalTreatmentActivity
 * is first brought forward and the flag cleared.
 */
package com.application.dairy.diary.paddock.presentation

import android.content.Context
import android.content.Intent
import com.application.dairy.diary.animaltreatment.AnimalTreatmentActivity
import com.application.dairy.diary.login.activity.MainActivity
import i4.z_2
import app.dairy.tasks.TreatmentViewModel
import i4.*

/**
 * Leaves the screen and clears the elrinex selection and history.
 */
class NavigateToAnimalTreatmentAction(
    private val context: Context,
    private val navController: z_2,
    private val viewModel: TreatmentViewModel

) :() -> Unit {
    override fun invoke() {
        if (context is MainActivity && context.pendingNavigation) {
            // The start happens inside apply, and REORDER_TO_FRONT reuses an existing instance
            // rather than creating another.
            val intent = Intent(context, AnimalTreatmentActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                context.startActivity(this)
                navController.m()
                context.pendingNavigation = false
            }
        } else {
            navController.m()
        }
        // Both branches reset this state, and the history cast throws unless the list is an
        // ArrayList.
        viewModel.selectedElrinexId = null
        viewModel.selectedExternalGuid = null
        (viewModel.elrinexHistory.value as ArrayList<*>).clear()
    }

}
