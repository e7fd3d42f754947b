package contact

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Contact record: one property per field, in the order RecordParser (kind 9)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class ContactProfile(
    @JvmField var id: String? = null,
    @JvmField var individualId: String? = null,
    @JvmField var preferredName: String? = null,
) : ItemContent {

    override fun getSObjectType(): String = "Contact"

    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("MS_Individual_ID__c", jsonValue(individualId))
        json.putOpt("Preferred_Name__c", jsonValue(preferredName))
        return json
    }

    companion object {
        /** Parses Contact soup entries into SObjectRecords holding this class. */
        @JvmField val PARSER: RecordParser = RecordParser(9, 0)
    }
}
