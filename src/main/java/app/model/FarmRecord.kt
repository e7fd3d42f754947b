package app.model

import org.json.JSONObject
import sobject.ItemContent
import sobject.SObjectParser
import sobject.jsonValue

/**
 * Content of a Farm__c record as My Farm's farm document page (farm_fsp) reads it: the farm, and its farm plan
 * document (FSP): whether it was submitted ([status] "Submitted") and the name of its file.
 */
data class FarmRecord(
    @JvmField var id: String? = null,
    @JvmField var name: String? = null,
    @JvmField var aspireId: String? = null,
    @JvmField var status: String? = null,
    @JvmField var fileName: String? = null,
) : ItemContent {
    override fun getSObjectType(): String = "Farm__c"

    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("Name", jsonValue(name))
        json.putOpt("Aspire_ID__c", jsonValue(aspireId))
        json.putOpt("FSP_Status__c", jsonValue(status))
        json.putOpt("FSP_File_Name__c", jsonValue(fileName))
        return json
    }

    companion object {
        /** Parses Farm__c soup entries into SObjectRecords holding this class. */
        @JvmField val PARSER: SObjectParser = object : SObjectParser("Farm__c") {
            override fun parseFields(json: JSONObject): ItemContent {
                fun text(field: String) = if (json.isNull(field)) null else json.optString(field)
                return FarmRecord(text("Id"), text("Name"), text("Aspire_ID__c"), text("FSP_Status__c"), text("FSP_File_Name__c"))
            }
        }
    }
}
