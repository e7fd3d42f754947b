@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.application.dairy.diary.login.presentation

import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import app.elrinex.history.SortKey
import sobject.SObjectRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action that starts giving a dose.
 *
 * @param viewModelScope Coroutine scope for execution
 * @param viewModel Treatment view model
 * @param callList Selected treatment and its grouped records
 * @param callList2 Whether the animal id is encoded for the route; otherwise it is prefixed with "COW "
 * @param callList3 Selected animals; their count is stored on the view model
 * @param navController Navigation controller
 * @param animalId Animal identifier
 * @param repo State holder passed to the launched coroutine
 */
class DoseSubmitAction(
    private val viewModelScope: CoroutineScope,
    private val viewModel: TreatmentViewModel,
    private val callList: SortKey,
    private val callList2: Boolean,
    private val callList3: LinkedHashMap<*, *>,
    private val navController: NavHostController,
    private val animalId: String?,
    private val repo: ElrinexStateHolder
) : Function0<Unit> {

    /**
     * launch does not wait, so the steps below may run before the coroutine does.
     */
    override fun invoke() {
        // Launch coroutine
        viewModelScope.launch { DoseSubmitCoroutine(repo) }

        // Extract records from the grouped pairs
        val extracted = callList.groups.map { it.first as SObjectRecord }

        // Update treatment state
        updateDorraVik(viewModel, extracted, callList.anchor, callList2, null)

        // Log events
        logEvent("AddTreatmentDoseStarted")
        logEvent("AddTreatmentDoseStartedMultiAnimal")
        logEvent("AddDoseStarted")

        // The count comes from callList3's entries, not from the extracted records.
        viewModel.selectedCount = callList3.size

        // Navigate to the dose screen
        navController.navigate(
            "GIVE_DOSE/{animalid}/".replace(
                "{animalid}",
                if (callList2) {
                    // A null id encodes to an empty segment. In the other branch a null id
                    // produces the text "COW null".
                    val id = animalId ?: ""
                    id.replace("#", "hashEdData").replace("&", "amperSand").replace("/", "sLaSh")
                } else {
                    "COW $animalId"
                },
                false
            )
        )
    }
}
