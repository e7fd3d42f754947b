package settings

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Case record: one property per field, in the order RecordParser (kind 19)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class FeedbackRequest(
    @JvmField var id: String? = null,
    @JvmField var type: String? = null,
    @JvmField var subType: String? = null,
    @JvmField var issueType: String? = null,
    @JvmField var origin: String? = null,
    @JvmField var raisedBy: String? = null,
    @JvmField var incidentDate: String? = null,
    @JvmField var status: String? = null,
    @JvmField var subStatus: String? = null,
    @JvmField var priority: String? = null,
    @JvmField var description: String? = null,
    @JvmField var comments: String? = null,
    @JvmField var contactId: String? = null,
    @JvmField var recordType: JSONObject? = null,
) : ItemContent {

    override fun getSObjectType(): String = "Case"

    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("Type", jsonValue(type))
        json.putOpt("Sub_Type__c", jsonValue(subType))
        json.putOpt("Issue_Type__c", jsonValue(issueType))
        json.putOpt("Origin", jsonValue(origin))
        json.putOpt("Raised_By__c", jsonValue(raisedBy))
        json.putOpt("Incident_Date__c", jsonValue(incidentDate))
        json.putOpt("Status", jsonValue(status))
        json.putOpt("Sub_Status__c", jsonValue(subStatus))
        json.putOpt("Priority", jsonValue(priority))
        json.putOpt("Description", jsonValue(description))
        json.putOpt("Comments", jsonValue(comments))
        json.putOpt("ContactId", jsonValue(contactId))
        json.putOpt("RecordType", recordType)
        return json
    }

    companion object {
        /** Parses Case soup entries into SObjectRecords holding this class. */
        @JvmField val PARSER: RecordParser = RecordParser(19, 0)
    }
}
