package app.sync2

import com.salesforce.androidsdk.mobilesync.manager.SyncManager
import com.salesforce.androidsdk.mobilesync.target.SyncUpTarget
import com.salesforce.androidsdk.rest.RestRequest
import com.salesforce.androidsdk.rest.RestResponse
import java.io.File
import java.util.Base64
import org.json.JSONObject

/**
 * The sync up of the photos and files saved on the device (ContentDocumentLinkForFD, the UploadFile rows that
 * DocumentSyncCoroutine stores): each new one goes to the org as a ContentVersion with the file's bytes, published on
 * its sales document (the one whose Source_System_Id__c is the row's LinkedEntity_External_ID), which the org links
 * it to. The row then holds the org's link, document and version ids, and FileStatus "Uploaded" (so that an edit of the
 * document does not store it again as a new one); the org's link gets the row's file fields, which the sync down
 * brings back (SyncContentDocumentLinkForFD). A row whose document has no org id yet waits
 * for the next sync; other changes go up as plain ones.
 */
class ContentDocumentLinkSyncUpTarget(json: JSONObject) : SyncUpTarget(null, null) {

    override fun send(syncManager: SyncManager, record: JSONObject, fieldlist: List<String>?): RestResponse? {
        if (!isLocallyCreated(record) || isLocallyDeleted(record)) return super.send(syncManager, record, fieldlist)
        val store = syncManager.store
        val entry = store.lookupSoupEntryId("Sales_Document__c", "Source_System_Id__c", record.optString("LinkedEntity_External_ID"))
        val documentId = if (entry < 0) "" else store.retrieve("Sales_Document__c", entry).getJSONObject(0).optString(idFieldName)
        if (documentId.isEmpty() || documentId.startsWith("local")) {
            return RestResponse(409, "[{\"errorCode\":\"PARENT_NOT_SYNCED\",\"message\":\"The sales document is not in the org yet\"}]")
        }
        val file = File(record.optString("File_Path"))
        val content = record.optJSONObject("ContentDocument") ?: JSONObject()
        val version = JSONObject().put("Title", content.optString("Title").ifEmpty { file.nameWithoutExtension })
            .put("PathOnClient", file.name).put("ContentModifiedDate", content.opt("ContentModifiedDate"))
            .put("VersionData", Base64.getEncoder().encodeToString(file.readBytes()))
            .put("FirstPublishLocationId", documentId)
        val created = syncManager.sendSyncWithMobileSyncUserAgent(
            RestRequest.getRequestForCreate(RestRequest.API_VERSION, "ContentVersion", version))
        if (!created.isSuccess) return created
        val versionId = created.asJSONObject().getString("id")
        val contentDocumentId = syncManager.sendSyncWithMobileSyncUserAgent(RestRequest("GET",
            "/services/data/${RestRequest.API_VERSION}/sobjects/ContentVersion/$versionId", null)).asJSONObject().getString("ContentDocumentId")
        val link = syncManager.sendSyncWithMobileSyncUserAgent(RestRequest.getRequestForQuery(RestRequest.API_VERSION,
            "SELECT Id FROM ContentDocumentLink WHERE ContentDocumentId = '$contentDocumentId' AND LinkedEntityId = '$documentId'")).asJSONObject()
            .getJSONArray("records").getJSONObject(0).getString("Id")
        record.put("ContentDocumentId", contentDocumentId).put("LinkedEntityId", documentId).put("FileStatus", "Uploaded")
            .put("ContentDocument", content.put("LatestPublishedVersionId", versionId))
        syncManager.sendSyncWithMobileSyncUserAgent(RestRequest.getRequestForUpdate(RestRequest.API_VERSION, "ContentDocumentLink", link,
            JSONObject(record, arrayOf("File_Name", "File_Path", "FileStatus", "LinkedEntity_External_ID"))))
        return RestResponse(created.statusCode, JSONObject().put("id", link).toString())
    }
}
