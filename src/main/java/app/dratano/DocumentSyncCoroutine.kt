/*
 * Stores a RensaTor record, then each attached photo document, through the view model's
 * repositories. It ends by handing the stored record to a callback on the main dispatcher. The
 * class wraps the private function as a suspend block taking a CoroutineScope, so a launcher can
 * run it. The callback runs only after every document write has returned.
 */
package app.dratano

import app.sync.PhotoDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rensator.RensaTor
import sobject.ItemContent
import sobject.SObjectRecord

private suspend fun documentSyncCoroutine(
    viewModel: PhotoEvidenceViewModel,
    rensaTor: RensaTor,
    documents: List<Pair<Any, String?>>,
    callback: (SObjectRecord) -> Any?
) {
    // An already stored record is updated through its source system id, anything else is created
    val drataNoResult = if (viewModel.isSyncEnabled) {
        // A current record with a null or empty recordId counts as new. The cast below assumes its
        // sObject is a RensaTor, and a null sourceSystemId is sent as "".
        if (viewModel.currentRecord.value != null && viewModel.currentRecord.value?.recordId.isNullOrEmpty().not()) {
            viewModel.rensaTorRepo.updateByField(
                "Source_System_Id__c",
                (viewModel.currentRecord.value?.sObject as RensaTor).sourceSystemId ?: "",
                rensaTor
            )
        } else {
            viewModel.rensaTorRepo.create(rensaTor)
        }
    } else {
        // With sync off, a new record is created even when currentRecord is already stored.
        viewModel.rensaTorRepo.create(rensaTor)
    }

    documents.forEach {
        // The pair's first element is cast to PhotoDocument for the checks and to ItemContent for
        // the write. The second element is a fallback id.
        val value = it.first as PhotoDocument
        // A deleted document is written back only with sync on and a non-empty second id. The key
        // is chosen in this order: contentDocumentId, then a model id starting with "local", then
        // the pair's second string.
        if (viewModel.isSyncEnabled && it.second.isNullOrEmpty().not() && value.status == "deleted") {
            if (value.contentDocumentId.isNullOrEmpty().not()) {
                viewModel.DocumentIdRepo.updateByField(
                    "ContentDocumentId",
                    value.contentDocumentId.orEmpty(),
                    it.first as ItemContent
                )
            } else {
                if (value.id != null && value.id?.startsWith("local") == true) {
                    viewModel.DocumentIdRepo.updateById(value.id.orEmpty(), it.first as ItemContent)
                } else {
                    if (!it.second.isNullOrEmpty())
                        viewModel.DocumentIdRepo.updateById(it.second.orEmpty(), it.first as ItemContent)
                }
            }
        } else if (it.second.isNullOrEmpty().not() || value.status != "deleted") {
            if (value.status == "Created") {
                viewModel.DocumentIdRepo.create(it.first as ItemContent)
            }
        }
    }
    // The callback gets the result of whichever repository call ran above.
    withContext(Dispatchers.Main) {
        callback(drataNoResult)
    }
}

/** The save as the block PhotoEvidenceSaveAction launches: the document, then its photos; [callback] gets the stored document. */
class DocumentSyncCoroutine(
    private val viewModel: PhotoEvidenceViewModel,
    private val rensaTor: RensaTor,
    private val documents: List<Pair<Any, String?>>,
    private val callback: (SObjectRecord) -> Any?,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = documentSyncCoroutine(viewModel, rensaTor, documents, callback)
}
