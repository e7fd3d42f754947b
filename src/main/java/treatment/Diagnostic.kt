/*
 * Holds one Diagnosis__c record's fields, mostly as nullable strings plus two nested JSON objects,
 * and writes them back into a JSONObject under the record's field names. The companion's PARSER
 * turns soup entries into records holding this class, and populateJson goes the other way, one
 * putOpt per field. recordDate is not a field of its own: it reads and writes startDate, so both
 * names stand for Treatment_Start_Date_Time__c.
 */
package treatment

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Diagnosis__c record: one property per field, in the order RecordParser (kind 6)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class Diagnostic(
    @JvmField var id: String? = null,
    @JvmField var administeredBy: String? = null,
    @JvmField var animalId: String? = null,
    @JvmField var birthId: String? = null,
    @JvmField var withholdingFlag: String? = null,
    /** Combined_Meat_Withholding_Period__c (days), under WithholdingCalculator's name (computeEndTime). */
    @JvmField var repeatValue: String? = null,
    @JvmField var count: String? = null,
    /** Combined_Milking_Frequency__c ("Twice Daily"), under WithholdingCalculator's name: the milkings count by it. */
    @JvmField var notes: String? = null,
    @JvmField var unit: String? = null,
    @JvmField var dataSourceVersion: String? = null,
    @JvmField var name: String? = null,
    @JvmField var diseaseCondition: String? = null,
    @JvmField var farmId: String? = null,
    @JvmField var isDeleted: String? = null,
    @JvmField var lastTreatmentDate: String? = null,
    /** Notes__c. */
    @JvmField var comments: String? = null,
    @JvmField var status: String? = null,
    @JvmField var startDate: String? = null,
    @JvmField var externalGuid: String? = null,
    @JvmField var lastModifiedDate: String? = null,
    @JvmField var farmAspireId: String? = null,
    @JvmField var estimatedReturnToVatDate: String? = null,
    @JvmField var returnedToVatDate: String? = null,
    @JvmField var mobName: String? = null,
    @JvmField var mobAnimalId: String? = null,
    @JvmField var observedDate: String? = null,
    @JvmField var recordTypeName: String? = null,
    @JvmField var active: String? = null,
    @JvmField var farm: JSONObject? = null,
    @JvmField var recordType: JSONObject? = null,
) : ItemContent {
    /**
     * Setting recordDate changes startDate, and with it the Treatment_Start_Date_Time__c value
     * that populateJson writes.
     */
    var recordDate: String?
        get() = startDate
        set(value) { startDate = value }

    override fun getSObjectType(): String = "Diagnosis__c"

    /**
     * Fills the json it is given in place and returns that same object, so keys the caller already
     * put there stay unless a field below writes the same key; id, farmAspireId and recordTypeName
     * are never written.
     */
    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("Administered_By__c", jsonValue(administeredBy))
        json.putOpt("Animal_ID__c", jsonValue(animalId))
        json.putOpt("Birth_ID__c", jsonValue(birthId))
        json.putOpt("Combined_Extend_WHP_by_24hrs__c", jsonValue(withholdingFlag))
        // The combined withholding keys come from repeatValue (meat period), count (milk period),
        // notes (milking frequency) and unit (milk interval), and Notes__c comes from comments; a
        // change to one of these properties changes that key, not the one its name suggests.
        json.putOpt("Combined_Meat_Withholding_Period__c", jsonValue(repeatValue))
        json.putOpt("Combined_Milk_Withholding_Period__c", jsonValue(count))
        json.putOpt("Combined_Milking_Frequency__c", jsonValue(notes))
        json.putOpt("CombinedMilk_Withholding_Period_Interval__c", jsonValue(unit))
        json.putOpt("Data_Source_Version__c", jsonValue(dataSourceVersion))
        json.putOpt("Name", jsonValue(name))
        json.putOpt("Disease_Condition__c", jsonValue(diseaseCondition))
        json.putOpt("Farm__c", jsonValue(farmId))
        json.putOpt("Is_Deleted__c", jsonValue(isDeleted))
        json.putOpt("Last_Treatment_Date_Time__c", jsonValue(lastTreatmentDate))
        json.putOpt("Notes__c", jsonValue(comments))
        json.putOpt("Status__c", jsonValue(status))
        json.putOpt("Treatment_Start_Date_Time__c", jsonValue(startDate))
        json.putOpt("External_GUID__c", jsonValue(externalGuid))
        json.putOpt("LastModifiedDate", jsonValue(lastModifiedDate))
        json.putOpt("Date_Time_Estimated_Return_to_Vat__c", jsonValue(estimatedReturnToVatDate))
        json.putOpt("Date_Time_Returned_to_VAT__c", jsonValue(returnedToVatDate))
        json.putOpt("Mob_Name__c", jsonValue(mobName))
        json.putOpt("Mob_Animal_ID__c", jsonValue(mobAnimalId))
        json.putOpt("Sick_and_Diseased_Observed_Date__c", jsonValue(observedDate))
        json.putOpt("Active__c", jsonValue(active))
        // JSONObject.putOpt does nothing for a null value, so a null farm or recordType adds no
        // key and leaves any existing Farm__r or RecordType as it was.
        json.putOpt("Farm__r", farm)
        json.putOpt("RecordType", recordType)
        return json
    }

    companion object {
        /** Parses Diagnosis__c soup entries into SObjectRecords holding this class. */
        @JvmField val PARSER: RecordParser = RecordParser(6, 0)
        /**
         * parser is the same RecordParser instance as PARSER, so either name parses the same
         * record kind.
         */
        @JvmField val parser: RecordParser = PARSER
    }
}
