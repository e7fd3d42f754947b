/*
 * Click handler that leaves the treatment screen by popping the navigation back stack, then resets
 * the view model's pending item, pending group and treatment item list whichever path was taken.
 */
package com.application.dairy.diary.login.presentation

import android.content.Context
import android.content.Intent
import androidx.navigation.NavHostController
import com.application.dairy.diary.animaltreatment.AnimalTreatmentActivity
import app.dairy.tasks.TreatmentViewModel

class ExitTreatmentAction(
    private val context: Context,
    private val navigator: NavHostController,
    private val viewModel: TreatmentViewModel,
) : () -> Unit {
    override fun invoke() {
        // Only a MainActivity host with pendingNavigation set takes this path. It first brings
        // AnimalTreatmentActivity forward, reusing a running instance because of REORDER_TO_FRONT,
        // and then pops.
        if (context is com.application.dairy.diary.login.activity.MainActivity && context.pendingNavigation) {
            val intent = Intent(context, AnimalTreatmentActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
            navigator.popBackStack()
            // Clearing the flag means the next exit takes the plain pop-only branch.
            context.pendingNavigation = false
        } else {
            navigator.popBackStack()
        }
        // Both paths drop the pending selection and clear the items.
        viewModel.pendingItem = null
        viewModel.pendingGroup = null
        // The list is replaced with an empty one rather than nulled, so readers of treatmentItems
        // see no entries.
        viewModel.treatmentItems.value = emptyList()
    }
}
