package com.application.dairy.diary.animaltreatment.presentation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.sync.AnimalTreatmentViewModel

/**
 * Continue of the drug's details steps (ContinueButtonItem): [kind] 0 the dose, 1 the doses and their interval, 2 the
 * withholding. The details stand in the view model's states the step edited; the dose counts as edited by hand, and
 * the summary shows again.
 */
class ContinueClickAction(
    private val viewModel: AnimalTreatmentViewModel,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    private val third: MutableState<*>,
    private val fourth: MutableState<*>,
    private val navController: NavHostController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind != 2) viewModel.isDoseEdited.value = true
        navController.popBackStack()
    }
}
