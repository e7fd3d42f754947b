/*
 * FeedApplication carries one Agrichemical_Application__c record as nullable fields, with aliases
 * that let other callers read and write the same values under their own names. populateJson writes
 * the fields back into a JSONObject, and the companion exposes the parser that builds instances.
 * Every alias reads and writes a declared property directly, so a change through any name shows up
 * under all of them.
 */
package app.land

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Agrichemical_Application__c record: one property per field, in the order RecordParser (kind 11)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class FeedApplication(
    @JvmField var id: String? = null,
    @JvmField var dataSourceVersion: String? = null,
    @JvmField var name: String? = null,
    @JvmField var externalGUID: String? = null,
    @JvmField var active: String? = null,
    @JvmField var recordTypeName: String? = null,
    @JvmField var recordTypeId: String? = null,
    @JvmField var agriculturalProduct: String? = null,
    @JvmField var amountApplied: String? = null,
    @JvmField var amountUnit: String? = null,
    @JvmField var applicationDate: String? = null,
    @JvmField var feedLocation: String? = null,
    @JvmField var applicationMethod: String? = null,
    @JvmField var date: String? = null,
    @JvmField var dateGrazed: String? = null,
    @JvmField var farm: String? = null,
    @JvmField var feedFedTo: String? = null,
    @JvmField var feedingDuration: String? = null,
    @JvmField var groupMobName: String? = null,
    @JvmField var location: String? = null,
    @JvmField var nonGrazingPeriod: String? = null,
    @JvmField var notes: String? = null,
    @JvmField var otherProductDescription: String? = null,
    @JvmField var otherWeedCropDescription: String? = null,
    @JvmField var personApplying: String? = null,
    @JvmField var product: String? = null,
    @JvmField var rate: String? = null,
    @JvmField var rateApplied: String? = null,
    @JvmField var recordingMethod: String? = null,
    @JvmField var weedCropName: String? = null,
    @JvmField var windDirection: String? = null,
    @JvmField var windSpeed: String? = null,
    @JvmField var recordType: JSONObject? = null,
    @JvmField var clearDate: String? = null,
    @JvmField var lastUpdatedDateTime: String? = null,
    @JvmField var schemaVersion: String? = null,
    @JvmField var farmAspireId: String? = null,
    @JvmField var farm2: JSONObject? = null,
) : ItemContent {
    // applicationId and sfId both read and write id, so setting either one replaces the other's
    // value.
    var applicationId: String?
        get() = id
        set(value) { id = value }
    var sfId: String?
        get() = id
        set(value) { id = value }
    // label and displayName both alias name, so they always hold the same value.
    var label: String?
        get() = name
        set(value) { name = value }
    // The writable counterpart of the read-only defaultName below, since both read recordTypeName.
    var defaultLabel: String?
        get() = recordTypeName
        set(value) { recordTypeName = value }
    // createdDate is date (Date__c), not a separate creation timestamp field.
    var createdDate: String?
        get() = date
        set(value) { date = value }

    // localdb (GetDataFromLocalDB land applications): the names the local queries and reports read.
    var externalGuid: String?
        get() = externalGUID
        set(value) { externalGUID = value }
    // elrinexGuid is a read-only view of externalGUID, the same value that externalGuid sets.
    val elrinexGuid: String? get() = externalGUID
    var displayName: String?
        get() = name
        set(value) { name = value }
    val defaultName: String? get() = recordTypeName
    // applicationDateTime is read-only and is written to JSON as Application_Date_Time__c.
    val applicationDateTime: String? get() = applicationDate
    /** The report order of an application: its application date-time, else its date. */
    val sortOrder: String? get() = if (applicationDate.isNullOrEmpty()) date else applicationDate
    // sortKey passes sortOrder through unchanged. For example, applicationDate "" with date set
    // gives date, and the same holds when applicationDate is null.
    val sortKey: String? get() = sortOrder

    override fun getSObjectType(): String = "Agrichemical_Application__c"

    // The method fills the given json in place and returns that same object, so callers can chain
    // it. id, recordTypeName and farmAspireId get no entry here. Each key's value comes from
    // jsonValue applied to the matching field.
    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("Data_Source_Version__c", jsonValue(dataSourceVersion))
        json.putOpt("Name", jsonValue(name))
        json.putOpt("External_GUID__c", jsonValue(externalGUID))
        json.putOpt("Active__c", jsonValue(active))
        json.putOpt("RecordTypeId", jsonValue(recordTypeId))
        json.putOpt("Agricultural_Product__c", jsonValue(agriculturalProduct))
        json.putOpt("Amount_Applied__c", jsonValue(amountApplied))
        json.putOpt("Amount_Unit__c", jsonValue(amountUnit))
        json.putOpt("Application_Date_Time__c", jsonValue(applicationDate))
        json.putOpt("Feed_Location__c", jsonValue(feedLocation))
        json.putOpt("Application_Method__c", jsonValue(applicationMethod))
        json.putOpt("Date__c", jsonValue(date))
        json.putOpt("Date_Grazed__c", jsonValue(dateGrazed))
        json.putOpt("Farm__c", jsonValue(farm))
        json.putOpt("Feed_Fed_To__c", jsonValue(feedFedTo))
        json.putOpt("Feeding_Duration__c", jsonValue(feedingDuration))
        json.putOpt("Group_Mob_Name__c", jsonValue(groupMobName))
        json.putOpt("Location__c", jsonValue(location))
        json.putOpt("Non_grazing_Period__c", jsonValue(nonGrazingPeriod))
        json.putOpt("Notes__c", jsonValue(notes))
        json.putOpt("Other_Product_Description__c", jsonValue(otherProductDescription))
        json.putOpt("Other_Weed_Crop_Description__c", jsonValue(otherWeedCropDescription))
        json.putOpt("Person_Applying__c", jsonValue(personApplying))
        json.putOpt("Product__c", jsonValue(product))
        json.putOpt("Rate__c", jsonValue(rate))
        json.putOpt("Rate_Applied__c", jsonValue(rateApplied))
        json.putOpt("Recording_Method__c", jsonValue(recordingMethod))
        json.putOpt("Weed_Crop_Name__c", jsonValue(weedCropName))
        json.putOpt("Wind_Direction__c", jsonValue(windDirection))
        json.putOpt("Wind_Speed__c", jsonValue(windSpeed))
        // recordType is put as the JSONObject itself. org.json's putOpt adds nothing when the
        // value is null, so an unset recordType leaves no RecordType key.
        json.putOpt("RecordType", recordType)
        json.putOpt("Clear_Date__c", jsonValue(clearDate))
        json.putOpt("Last_Updated_DateTime__c", jsonValue(lastUpdatedDateTime))
        json.putOpt("Schema_Version__c", jsonValue(schemaVersion))
        // farm2 goes under the relationship key Farm__r, next to the Farm__c id written from farm
        // above. When farm2 is null, putOpt skips the key.
        json.putOpt("Farm__r", farm2)
        return json
    }

    // Shared, static parser instances, so every caller parses Agrichemical_Application__c entries
    // through the same RecordParser.
    companion object {
        /** Parses Agrichemical_Application__c soup entries into SObjectRecords holding this class. */
        @JvmField val PARSER: RecordParser = RecordParser(11, 0)
        /**
         * parser is the same instance as PARSER, reachable under a lowercase name.
         */
        @JvmField val parser: RecordParser = PARSER
    }
}
