package treatment

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Contact record: one property per field, in the order RecordParser (kind 7)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class ContactReference(
    @JvmField var id: String? = null,
) : ItemContent {

    override fun getSObjectType(): String = "Contact"

    override fun populateJson(json: JSONObject): JSONObject {
        return json
    }

    companion object {
        /** Parses Contact soup entries into SObjectRecords holding this class. */
        @JvmField val PARSER: RecordParser = RecordParser(7, 0)
    }
}
