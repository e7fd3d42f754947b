package settings

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a User_Setting__c record: the user's diary settings for one farm. farmName is no
 * field of the record; the farm list fills it in (DairyUtils.filterUserSettingsForFarms).
 */
data class UserSetting(
    @JvmField var id: String? = null,
    @JvmField var importEventsFromMinda: String? = null,
    @JvmField var mindaAllAvailableRecords: String? = null,
    @JvmField var mindaOnwards: String? = null,
    @JvmField var farmVisible: String? = null,
    @JvmField var monthlyHygieneCheck: String? = null,
    @JvmField var giveDose: String? = null,
    @JvmField var overdueAnimalsToReturn: String? = null,
    @JvmField var farmId: String? = null,
    @JvmField var farmName: String? = null,
) : ItemContent {
    /** The parser's form: dflt marks the defaulted trailing field (bit 9: farmName), left null. */
    constructor(a0: String?, a1: String?, a2: String?, a3: String?, a4: String?, a5: String?, a6: String?, a7: String?, a8: String?, dflt: Int) :
        this(a0, a1, a2, a3, a4, a5, a6, a7, a8, null)

    override fun getSObjectType(): String = "User_Setting__c"

    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("DD_Import_Events_From_Minda__c", jsonValue(importEventsFromMinda))
        json.putOpt("DD_Minda_All_available_records__c", jsonValue(mindaAllAvailableRecords))
        json.putOpt("DD_Minda_Onwards__c", jsonValue(mindaOnwards))
        json.putOpt("DD_Farm_Visible__c", jsonValue(farmVisible))
        json.putOpt("DD_Monthly_Hygiene_Check__c", jsonValue(monthlyHygieneCheck))
        json.putOpt("DD_Give_Dose__c", jsonValue(giveDose))
        json.putOpt("DD_Overdue_Animals_to_Return__c", jsonValue(overdueAnimalsToReturn))
        json.putOpt("Farm__c", jsonValue(farmId))
        return json
    }

    companion object {
        /** Parses User_Setting__c soup entries into SObjectRecords holding this class. */
        @JvmField val PARSER: RecordParser = RecordParser(20, 0)
    }
}
