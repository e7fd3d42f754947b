package app.dratano

import app.sync.PhotoDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rensator.RensaTor

private suspend fun markDeletedDocumentsCoroutine(
    viewModel: PhotoEvidenceViewModel,
    afterAction: () -> Unit
) {
    // Soft delete: each row keeps existing with status "deleted". Rows with neither a
    // contentDocumentId nor a "local" id are skipped.
    viewModel.documentsState.value.forEach {
        val model = it.sObject as PhotoDocument
        if (model.contentDocumentId.isNullOrEmpty().not()) {
            viewModel.DocumentIdRepo.updateByField(
                "ContentDocumentId",
                model.contentDocumentId.orEmpty(),
                model = model.copy(status = "deleted")
            )
        } else if (model.id != null && model.id?.startsWith("local") == true) {
            viewModel.DocumentIdRepo.updateById(
                it.recordId,
                model = model.copy(status = "deleted")
            )
        }
    }
    // The sales document is made inactive only when it has a non-empty record id.
    if (viewModel.currentRecord.value != null && viewModel.currentRecord.value?.recordId.isNullOrEmpty().not()) {
        (viewModel.currentRecord.value?.sObject as RensaTor?)?.copyInactive()?.let { inactiveDocument ->
            viewModel.rensaTorRepo.updateById(
                viewModel.currentRecord.value?.recordId ?: "",
                inactiveDocument
            )
        }
    }
    // afterAction runs on Main after all updates.
    withContext(Dispatchers.Main) {
        afterAction()
    }
}
