package app.sync

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Farm_Season__c record: one property per field, in the order RecordParser (kind 2)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class FarmSeasonRecord(
    @JvmField var id: String? = null,
    @JvmField var referencePeriodStatus: String? = null,
    @JvmField var latestRedPagesFilename: String? = null,
    @JvmField var dairyDiaryRedPages: String? = null,
    @JvmField var latestRedPagesFileId: String? = null,
    @JvmField var farmAspireId: String? = null,
    @JvmField var farmId: String? = null,
    @JvmField var farmAspireIdNested: String? = null,
    @JvmField var contentDocumentId: String? = null,
) : ItemContent {

    override fun getSObjectType(): String = "Farm_Season__c"

    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("Reference_Period_Status__c", jsonValue(referencePeriodStatus))
        json.putOpt("PP_Latest_Red_Pages_Filename__c", jsonValue(latestRedPagesFilename))
        json.putOpt("Dairy_Diary_Red_Pages__c", jsonValue(dairyDiaryRedPages))
        json.putOpt("PP_Latest_Red_Pages_File_ID__c", jsonValue(latestRedPagesFileId))
        json.putOpt("Farm__r_aspire_id__c", jsonValue(farmAspireId))
        json.putOpt("Farm__c", jsonValue(farmId))
        json.putOpt("ContentDocumentId", jsonValue(contentDocumentId))
        return json
    }

    companion object {
        /** Parses Farm_Season__c soup entries into SObjectRecords holding this class. */
        @JvmField val FARM_SEASONS: RecordParser = RecordParser(2, 0)
        @JvmField val PARSER: RecordParser = FARM_SEASONS
    }
}
