/*
 * Click action that starts return-to-vat. It launches refreshRepository on scope, passes the
 * mapped records, primary record and day value to updateTreatmentState, passes event names to
 * app.parked.k_2.P, sets the outcome to "Returned" and navigates to RETURN_TO_VAT. The launched
 * coroutine is not awaited, so the rest of invoke does not wait for it.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.application.dairy.diary.login.presentation

import androidx.navigation.NavHostController
import app.elrinex.history.SortKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sobject.SObjectRecord
import state.updateTreatmentState
import app.dairy.tasks.TreatmentViewModel
import g0.*

/**
 * Return-to-vat action: updates the treatment state and opens the return-to-vat screen.
 */
internal class TreatmentReturnAction(
    private val scope: CoroutineScope,
    private val viewModel: TreatmentViewModel,
    private val treatmentData: SortKey,
    private val returning: Boolean,
    private val navigator: NavHostController,
    private val animalId: String,
    private val repository: g0.t6_2,
) : () -> Unit {

    override fun invoke() {
        // Move the state back to 0.
        scope.launch { refreshRepository(repository) }

        val animal = treatmentData
        // Each recordPairs entry is cast to cq.g_2 and its d to SObjectRecord; any other type
        // throws ClassCastException.
        val mappedAnimal = animal.recordPairs.map { (it as cq.g_2).d as SObjectRecord }
        // returning selects returnTime; otherwise treatmentTime is passed on as the day value.
        val days = if (returning) animal.returnTime else animal.treatmentTime
        val remark = animal.primaryRecord
        updateTreatmentState(viewModel, mappedAnimal, remark, returning, days)

        app.parked.k_2.P("TreatmentRtv")
        // A null selectedAnimals counts as 0; more than one selected animal picks the multi-animal
        // event name.
        app.parked.k_2.P(
            if ((viewModel.selectedAnimals?.size ?: 0) > 1)
                "TreatmentRtvMultiAnimalStarted"
            else
                "TreatmentRtvSingleAnimalStarted"
        )

        // This is set after updateTreatmentState, so "Returned" is the value left in place when
        // navigation starts.
        viewModel.treatmentOutcome.value = "Returned"

        // Navigate to the return-to-vat screen.
        val path = if (returning) animalId else "COW $animalId"
        // When returning, the bare id is used; otherwise "COW " is prefixed, e.g. id 12 gives
        // "RETURN_TO_VAT/12/" or "RETURN_TO_VAT/COW 12/".
        navigator.navigate(
            "RETURN_TO_VAT/{animalid}/".replace("{animalid}", path, false)
        )
    }
}
