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
            repo.storeElrinexEdit(record)
            viewModel.elrinexQueue.value = emptyList()
        } finally {
            viewModel.isSaving.value = false
        }
        runCatching { repo.syncUpOnly() }
    }
}

/** Stores [record]'s name, area, grazed part and area type over its Block__c, found by its id or External GUID. */
suspend fun BlockSync.storeElrinexEdit(record: ElrinexRecord) = withContext(Dispatchers.IO) {
    val stored = refreshRecordsListFromSmartStore().map { it.sObject as block.Item }
        .firstOrNull { it.id == record.id || (!record.externalGuid.isNullOrEmpty() && it.externalGuid == record.externalGuid) }
    if (stored != null) {
        stored.name = record.title.trim()
        stored.area = record.area
        stored.elrinexCovered = record.covered
        stored.farmAreaType = record.areaType
        stored.lastUpdatedDateTime = org.threeten.bp.OffsetDateTime.now().toString()
        updateById(stored.id!!, stored)
    }
}
