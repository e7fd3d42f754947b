package land

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Product_Application__c record: one property per field, in the order RecordParser (kind 14)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class ProductApplication(
    @JvmField var id: String? = null,
    @JvmField var dataSourceVersion: String? = null,
    @JvmField var name: String? = null,
    @JvmField var externalGUID: String? = null,
    @JvmField var active: String? = null,
    @JvmField var recordTypeName: String? = null,
    @JvmField var recordTypeId: String? = null,
    @JvmField var applicationId: String? = null,
    @JvmField var productId: String? = null,
    @JvmField var amount: String? = null,
    @JvmField var feedingDuration: String? = null,
    @JvmField var unit: String? = null,
    @JvmField var parentGUIDAcApp: String? = null,
    @JvmField var rateApplied: String? = null,
    @JvmField var recordingMethod: String? = null,
    @JvmField var amountApplied: String? = null,
    @JvmField var applicationData: JSONObject? = null,
    @JvmField var recordType: JSONObject? = null,
    @JvmField var externalData: JSONObject? = null,
) : ItemContent {

    // localdb (GetDataFromLocalDB land applications): the product of the line, as stored with it.
    val json: JSONObject? get() = externalData

    // The nutrient card (ComposeLambda kind 11): the estimate shown, the product's nitrogen percentage (-1 while
    // not worked out) and the nitrogen per hectare worked out from it (AllaLix.calculateQuantity).
    @JvmField var nitrogenValue: Double = -1.0
    @JvmField var estimatedNitrogenPerHa: Double? = null

    /** The amount applied when an amount was entered, else the rate applied. */
    fun estimateText(): String = (if (!amount.isNullOrEmpty()) amountApplied else rateApplied).orEmpty()

    override fun getSObjectType(): String = "Product_Application__c"

    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("Data_Source_Version__c", jsonValue(dataSourceVersion))
        json.putOpt("Name", jsonValue(name))
        json.putOpt("External_GUID__c", jsonValue(externalGUID))
        json.putOpt("Active__c", jsonValue(active))
        json.putOpt("RecordType_Name", jsonValue(recordTypeName))
        json.putOpt("RecordTypeId", jsonValue(recordTypeId))
        json.putOpt("Agricultural_Application__c", jsonValue(applicationId))
        json.putOpt("Agricultural_Product__c", jsonValue(productId))
        json.putOpt("Amount__c", jsonValue(amount))
        json.putOpt("Feeding_Duration__c", jsonValue(feedingDuration))
        json.putOpt("Unit__c", jsonValue(unit))
        json.putOpt("Parent_GUID_AcApp__c", jsonValue(parentGUIDAcApp))
        json.putOpt("Rate_Applied__c", jsonValue(rateApplied))
        json.putOpt("Recording_Method__c", jsonValue(recordingMethod))
        json.putOpt("Amount_Applied__c", jsonValue(amountApplied))
        json.putOpt("Agricultural_Application__r", applicationData)
        json.putOpt("RecordType", recordType)
        json.putOpt("Agricultural_Product__r", externalData)
        return json
    }

    // ldC (GetDataFromLocalDB land applications and reports, AllaLix): the names they read for
    // the rate applied, the recording method ("Rate" or "Amount") and the total amount applied,
    // and what they work out for a land application: the quantity of the product (per hectare or
    // in total) and the hectares covered.
    var rate: String?
        get() = rateApplied
        set(value) { rateApplied = value }
    var applicationMethod: String?
        get() = recordingMethod
        set(value) { recordingMethod = value }
    var totalQuantity: String?
        get() = amountApplied
        set(value) { amountApplied = value }
    @JvmField var quantity: Double? = null
    @JvmField var areaCovered: Double = 0.0

    companion object {
        /** Parses Product_Application__c soup entries into SObjectRecords holding this class. */
        @JvmField val PARSER: RecordParser = RecordParser(14, 0)
        @JvmField val parser: RecordParser = PARSER
    }
}
