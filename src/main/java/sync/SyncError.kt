package sync

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a SyncErrors__c record: one property per field, in the order RecordParser (kind 10)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class SyncError(
    @JvmField var id: String? = null,
    @JvmField var recordId: String? = null,
    @JvmField var soupName: String? = null,
    @JvmField var error: String? = null,
    @JvmField var isLogged: String? = null,
    @JvmField var description: String? = null,
) : ItemContent {

    override fun getSObjectType(): String = "SyncErrors__c"

    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("recordID", jsonValue(recordId))
        json.putOpt("Soup_Name", jsonValue(soupName))
        json.putOpt("error", jsonValue(error))
        json.putOpt("is_logged", jsonValue(isLogged))
        json.putOpt("description", jsonValue(description))
        return json
    }

    companion object {
        /** Parses SyncErrors__c soup entries into SObjectRecords holding this class. */
        @JvmField val PARSER: RecordParser = RecordParser(10, 0)
    }
}
