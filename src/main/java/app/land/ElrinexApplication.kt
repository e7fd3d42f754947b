package app.land

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Application_to_Block__c record: one property per field, in the order RecordParser (kind 13)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class ElrinexApplication(
    @JvmField var id: String? = null,
    @JvmField var dataSourceVersion: String? = null,
    @JvmField var name: String? = null,
    @JvmField var externalGUID: String? = null,
    @JvmField var active: String? = null,
    @JvmField var recordTypeName: String? = null,
    @JvmField var recordTypeId: String? = null,
    @JvmField var areaGrazed: String? = null,
    @JvmField var valueType: String? = null,
    @JvmField var itemId: String? = null,
    @JvmField var applicationId: String? = null,
    @JvmField var elrinexCovered: String? = null,
    @JvmField var externalData: JSONObject? = null,
    @JvmField var recordType: JSONObject? = null,
    @JvmField var itemExternalData: JSONObject? = null,
) : ItemContent {
    var elrinexSfId: String?
        get() = itemId
        set(value) { itemId = value }
    var applicationSfId: String?
        get() = applicationId
        set(value) { applicationId = value }

    // localdb (GetDataFromLocalDB land applications): the application and block as stored with the
    // entry, and its area type and amount.
    val rawJson: JSONObject? get() = externalData
    val guidJson: JSONObject? get() = externalData
    val itemJson: JSONObject? get() = itemExternalData
    var rateType: String?
        get() = valueType
        set(value) { valueType = value }
    val rate: String? get() = areaGrazed

    override fun getSObjectType(): String = "Application_to_Block__c"

    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("Data_Source_Version__c", jsonValue(dataSourceVersion))
        json.putOpt("Name", jsonValue(name))
        json.putOpt("External_GUID__c", jsonValue(externalGUID))
        json.putOpt("Active__c", jsonValue(active))
        json.putOpt("RecordTypeId", jsonValue(recordTypeId))
        json.putOpt("Area_Grazed__c", jsonValue(areaGrazed))
        json.putOpt("Area_Type__c", jsonValue(valueType))
        json.putOpt("Block__c", jsonValue(itemId))
        json.putOpt("Product_Application__c", jsonValue(applicationId))
        json.putOpt("Elrinex_Covered__c", jsonValue(elrinexCovered))
        json.putOpt("Product_Application__r", externalData)
        json.putOpt("RecordType", recordType)
        json.putOpt("Block__r", itemExternalData)
        return json
    }

    companion object {
        /** Parses Application_to_Block__c soup entries into SObjectRecords holding this class. */
        @JvmField val PARSER: RecordParser = RecordParser(13, 0)
        @JvmField val parser: RecordParser = PARSER
    }
}
