package app.dairy.tasks

import app.sync2.BlockSync
import com.application.dairy.diary.paddock.presentation.ElrinexRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the paddock edit [record] over its Block__c (name, area, grazed part, area type), empties the queue of
 * paddocks to save and sends the change to the org; isSaving is down again when it is stored.
 */
class ElrinexSaveRoutine(private val viewModel: TreatmentViewModel, private val record: ElrinexRecord) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val user = viewModel.currentUser ?: return
        val repo = BlockSync(user)
        try {
            withContext(Dispatchers.IO) {
                val stored = repo.refreshRecordsListFromSmartStore().map { it.sObject as block.Item }
                    .firstOrNull { it.id == record.id || (!record.externalGuid.isNullOrEmpty() && it.externalGuid == record.externalGuid) }
                if (stored != null) {
                    stored.name = record.title.trim()
                    stored.area = record.area
                    stored.elrinexCovered = record.covered
                    stored.farmAreaType = record.areaType
                    stored.lastUpdatedDateTime = org.threeten.bp.OffsetDateTime.now().toString()
                    repo.updateById(stored.id!!, stored)
                }
            }
            viewModel.elrinexQueue.value = emptyList()
        } finally {
            viewModel.isSaving.value = false
        }
        runCatching { repo.syncUpOnly() }
    }
}
