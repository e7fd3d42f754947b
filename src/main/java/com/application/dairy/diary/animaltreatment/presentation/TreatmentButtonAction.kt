package com.application.dairy.diary.animaltreatment.presentation

import androidx.navigation.NavHostController
import app.sync.AnimalTreatmentViewModel

/**
 * The animal treatment's buttons (ActionButtonItem, the drug summary's save): [code] 2, 3 and 4 add a cow (Add Cow,
 * Add Another Cow) on the Add Cow form; 7 takes the drug being edited off the treatment and 8 puts the drug of the
 * details form on it, both going back to the cows.
 */
class TreatmentButtonAction(
    private val code: Int,
    private val navController: NavHostController,
    private val viewModel: AnimalTreatmentViewModel,
) : () -> Unit {
    override fun invoke() {
        when (code) {
            7 -> {
                viewModel.removeTreatment()
                navController.popBackStack("AddAnimal", false)
            }
            8 -> {
                viewModel.addTreatment()
                navController.popBackStack("AddAnimal", false)
            }
            else -> {
                viewModel.currentAnimalIndex.value = -1
                navController.navigate("AddCow")
            }
        }
    }
}
