package app.dairy.tasks

import app.sync.PhotoDocument
import app.sync2.ContentDocumentLinkSync
import app.sync2.RensaTorSync
import kotlinx.coroutines.CoroutineScope
import rensator.RensaTor

/**
 * Removes a photo evidence ([rensaTor], with its Source_System_Id__c [externalId] and store id [sfid]), as
 * MarkDeletedDocumentsCoroutine does: its file links are kept with status "deleted", the document made inactive,
 * and the change sent to the org.
 */
class PhotoRemoveRoutine(
    private val viewModel: TreatmentViewModel,
    private val rensaTor: Any?,
    private val externalId: String?,
    private val sfid: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val user = viewModel.currentUser ?: return
        val links = ContentDocumentLinkSync(user)
        links.refreshRecordsListFromSmartStore().filter { (it.sObject as PhotoDocument).linkedEntityExternalId == externalId }
            .forEach { links.updateById(it.recordId, (it.sObject as PhotoDocument).copy(status = "deleted")) }
        val document = rensaTor as? RensaTor ?: return
        if (sfid.isNullOrEmpty()) return
        val documents = RensaTorSync(user)
        documents.updateById(sfid, RensaTor.copyInactive(document))
        runCatching { documents.syncUpOnly() }
    }
}
