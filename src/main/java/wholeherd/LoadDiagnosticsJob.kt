package wholeherd

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import treatment.TreatmentRecord

/**
 * Opens the stored herd treatment of the diagnosis [diagnosticsId] for a change: its treatments go into
 * [records] and the entry, its Group/Mob into [group].
 */
class LoadDiagnosticsJob(
    private val viewModel: Canvas2,
    private val records: MutableState<Any?>,
    private val diagnosticsId: String,
    private val group: MutableState<Any?>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val treatments = viewModel.syncSource?.treatments ?: return
        viewModel.loadRecent()
        val found = treatments.refreshRecordsListFromSmartStore().map { it.sObject as TreatmentRecord }.filter { it.diagnosticsId == diagnosticsId }
        records.value = found
        viewModel.loadEntry(found)
        group.value = viewModel.groupName()
    }
}
