package wholeherd

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import treatment.TreatmentRecord

/** Opens the stored herd treatment with the org id [sfId] (an Animal_Treatment__c) for a change. */
class LoadSfIdJob(private val viewModel: Canvas2, private val sfId: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val treatments = viewModel.syncSource?.treatments ?: return
        viewModel.loadRecent()
        viewModel.loadEntry(treatments.refreshRecordsListFromSmartStore().map { it.sObject as TreatmentRecord }.filter { it.id == sfId })
    }
}
