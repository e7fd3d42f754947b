/*
 * Reloads the animal list for the farm at the view model's selected index. It picks one
 * local-database query by which id is set, in priority order: diagnostic id, then external animal
 * id, then recent treatment id. The class is itself a suspend function of a CoroutineScope, so it
 * can be handed straight to a coroutine builder, and invoke just calls run. The query fills
 * animalsState, an optional step sets selectedDiagnostic, and refreshList then shows the result.
 */
package app.dairy.tasks

import treatment.TreatmentRecord
import app.dairy.util.DairyUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the animals of the selected entry, either by diagnostic id, by external animal id
 * or by recent treatment, and then refreshes the shown list.
 */
class LoadAnimalsJob(
    private val viewModel: TreatmentViewModel,
    private val diagnosticId: String?,
    private val animalExternalId: String?,
    private val recentTreatmentId: String?,
    private val selectedDiagnosticId: String?,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // A negative index means no farm is selected, so nothing is loaded and refreshList is
        // skipped as well.
        if (viewModel.selectedIndex.value > -1) {
            if (diagnosticId != null) {
                // The treatment history is found in userAccessMap under the selected farm's
                // aspireId, and an empty list is passed when that key is absent.
                viewModel.getDataFromLocalDB.getSelectedAnimalIdFromDiagnosticId(
                    animalsState = viewModel.animalsState,
                    diagnosticId = diagnosticId,
                    treatmentHistoryList = viewModel.userAccessMap.value[viewModel.farmList.value[viewModel.selectedIndex.value].aspireId]
                        ?: emptyList(),
                )
            } else if (animalExternalId != null) {
                viewModel.getDataFromLocalDB.refreshAnimalsSmartStoreExternalId(
                    animalsState = viewModel.animalsState,
                    animalId = animalExternalId,
                )
            } else if (recentTreatmentId != null) {
                viewModel.getDataFromLocalDB.refreshRecentlyTreatedAnimalsSmartStore(
                    animalsState = viewModel.animalsState,
                    entityId = recentTreatmentId,
                    selectedElrinexKey = viewModel.farmList.value[viewModel.selectedIndex.value].aspireId
                        ?: "",
                    selectedTreatment = null,
                    includeRecent = viewModel.includeRecent,
                    recentFilter = viewModel.recentFilter,
                    treatmentHistoryList = viewModel.userAccessMap.value[viewModel.farmList.value[viewModel.selectedIndex.value].aspireId]
                        ?: emptyList(),
                )
            }
            // This runs only after a lookup by non-empty external id with no diagnostic id, and
            // only if animals were found. The first animal then becomes the selected diagnostic,
            // and the cast throws if its sObject is not a TreatmentRecord.
            if ((diagnosticId == null || diagnosticId.isEmpty()) && animalExternalId != null && animalExternalId.isNotEmpty() && viewModel.animalsState.value.isNotEmpty()) {
                val firstAnimalRecord = viewModel.animalsState.value.first()
                viewModel.selectedDiagnostic.value =
                    DairyUtils.buildTreatmentRecord(firstAnimalRecord.sObject as TreatmentRecord,selectedDiagnosticId.orEmpty())
            }
            viewModel.refreshList(viewModel.animalsState.value)
        }
    }
}
