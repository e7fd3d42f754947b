package app.sync

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a ContentDocumentLink record: one property per field, in the order RecordParser (kind 0)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class PhotoDocument(
    @JvmField var id: String? = null,
    @JvmField var contentDocumentId: String? = null,
    @JvmField var linkedEntityType: String? = null,
    @JvmField var linkedEntityId: String? = null,
    @JvmField var fileExtension: String? = null,
    @JvmField var contentDocument: JSONObject? = null,
    @JvmField var contentModifiedDate: String? = null,
    @JvmField var latestPublishedVersionId: String? = null,
    @JvmField var status: String? = null,
    @JvmField var fileName: String? = null,
    @JvmField var uri: String? = null,
    @JvmField var linkedEntityExternalId: String? = null,
) : ItemContent {
    var filePath: String?
        get() = uri
        set(value) { uri = value }

    override fun getSObjectType(): String = "ContentDocumentLink"

    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("ContentDocumentId", jsonValue(contentDocumentId))
        json.putOpt("LinkedEntityId", jsonValue(linkedEntityId))
        json.putOpt("ContentDocument", contentDocument)
        json.putOpt("FileStatus", jsonValue(status))
        json.putOpt("File_Name", jsonValue(fileName))
        json.putOpt("File_Path", jsonValue(uri))
        json.putOpt("LinkedEntity_External_ID", jsonValue(linkedEntityExternalId))
        return json
    }

    // Members called by the photo attachment loader of app/elrinex/history (ldA)
    /** Whether the file is on the device: its path there, or empty (the link's FileStatus). */
    var fileStatus: String?
        get() = status
        set(value) { status = value }
    /** The linked content document (Title, Description …). */
    val jsonData: JSONObject? get() = contentDocument
    /** The file name the link was stored under, the title used for a generic "Image Attachment". */
    val fallbackTitle: String? get() = fileName

    companion object {
        /** Parses ContentDocumentLink soup entries into SObjectRecords holding this class. */
        @JvmField val CONTENT_DOCUMENT_LINKS: RecordParser = RecordParser(0, 0)
        @JvmField val PARSER: RecordParser = CONTENT_DOCUMENT_LINKS
    }
}
