/*
 * Marks every document in documentsState as "deleted" in the document repository, then stores the
 * current RensaTor record as inactive, then runs afterAction on the main dispatcher. A document
 * with neither a contentDocumentId nor a "local" id is left unchanged.
 */
package app.dratano

import app.sync.PhotoDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rensator.RensaTor

private suspend fun markDeletedDocumentsCoroutine(
    viewModel: PhotoEvidenceViewModel,
    afterAction: () -> Unit
) {
    viewModel.documentsState.value.forEach {
        val model = it.sObject as PhotoDocument
        if (model.contentDocumentId.isNullOrEmpty().not()) {
            // copy changes only status, so the rest of the stored document is written back as it
            // was.
            viewModel.DocumentIdRepo.updateByField(
                "ContentDocumentId",
                model.contentDocumentId.orEmpty(),
                model = model.copy(status = "deleted")
            )
        } else if (model.id != null && model.id?.startsWith("local") == true) {
            // The key is the wrapper's recordId; model.id is only tested for its "local" prefix.
            viewModel.DocumentIdRepo.updateById(
                it.recordId,
                model = model.copy(status = "deleted")
            )
        }
    }
    // Nothing is written if sObject is null or copyInactive returns null.
    if (viewModel.currentRecord.value != null && viewModel.currentRecord.value?.recordId.isNullOrEmpty().not()) {
        (viewModel.currentRecord.value?.sObject as RensaTor?)?.copyInactive()?.let { inactiveDocument ->
            viewModel.rensaTorRepo.updateById(
                viewModel.currentRecord.value?.recordId ?: "",
                inactiveDocument
            )
        }
    }
    // afterAction starts only after all repository writes above have returned.
    withContext(Dispatchers.Main) {
        afterAction()
    }
}

/** The removal as the block PhotoEvidenceSaveAction (kind 0) launches; [afterAction] runs once it is stored. */
class MarkDeletedDocumentsCoroutine(
    private val viewModel: PhotoEvidenceViewModel,
    private val afterAction: () -> Unit,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = markDeletedDocumentsCoroutine(viewModel, afterAction)
}
