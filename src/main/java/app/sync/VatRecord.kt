/*
 * Maps one Recording_Page_Entry__c record, holding milking and vat readings, hygiene check results
 * and monthly herd figures, between typed properties and JSON. The primary constructor is filled
 * by the companion's RecordParser in declaration order. The secondary constructor builds a
 * hygiene-check entry by routing its differently named arguments into primary properties:
 * checkType goes to name, recordId to recordingPage, title to seq and item1 to milkInVatTemp.
 * Alias properties such as checkType, title, groupKey and usage read and write those same backing
 * fields, so the two vocabularies always share storage. populateJson then writes everything back
 * under the store's field names.
 */
package app.sync

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Recording_Page_Entry__c record: one property per field, in the order RecordParser (kind 3)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class VatRecord(
    @JvmField var id: String? = null,
    @JvmField var comment: String? = null,
    @JvmField var dataSourceVersion: String? = null,
    @JvmField var farmId: String? = null,
    @JvmField var lastUpdated: String? = null,
    @JvmField var name: String? = null,
    @JvmField var recordingPage: String? = null,
    @JvmField var vatNumber: String? = null,
    @JvmField var seq: String? = null,
    @JvmField var firstMilkingEnd: String? = null,
    @JvmField var firstLastMilking: String? = null,
    @JvmField var firstAfterMilking: String? = null,
    @JvmField var firstMilkInVat: String? = null,
    @JvmField var firstMilkInVatTemp: String? = null,
    @JvmField var firstMilkingStart: String? = null,
    @JvmField var nextMilkingEnd: String? = null,
    @JvmField var nextLastMilking: String? = null,
    @JvmField var nextAfterMilking: String? = null,
    @JvmField var nextMilkInVat: String? = null,
    @JvmField var nextMilkInVatTemp: String? = null,
    @JvmField var nextMilkingStart: String? = null,
    @JvmField var updatedAt: String? = null,
    @JvmField var nameInfo: JSONObject? = null,
    @JvmField var part1: String? = null,
    @JvmField var part2: String? = null,
    @JvmField var part3: String? = null,
    @JvmField var entryId: String? = null,
    @JvmField var checkStatus: String? = null,
    @JvmField var issueDetails: String? = null,
    @JvmField var milkInVatTemp: String? = null,
    @JvmField var item2: String? = null,
    @JvmField var item3: String? = null,
    @JvmField var item4: String? = null,
    @JvmField var sourceValue: String? = null,
    @JvmField var recordTypeDeveloperName: String? = null,
    @JvmField var category: String? = null,
    @JvmField var unit: String? = null,
    @JvmField var breed: String? = null,
    @JvmField var otherBreed: String? = null,
    @JvmField var juneValue: String? = null,
    @JvmField var julyValue: String? = null,
    @JvmField var augustValue: String? = null,
    @JvmField var septemberValue: String? = null,
    @JvmField var octoberValue: String? = null,
    @JvmField var novemberValue: String? = null,
    @JvmField var decemberValue: String? = null,
    @JvmField var januaryValue: String? = null,
    @JvmField var februaryValue: String? = null,
    @JvmField var marchValue: String? = null,
    @JvmField var aprilValue: String? = null,
    @JvmField var mayValue: String? = null,
    @JvmField var mpcInfo: JSONObject? = null,
    @JvmField var recordType: JSONObject? = null,
    @JvmField var isDeleted: String? = null,
    @JvmField var fdrId: String? = null,
) : ItemContent {
    /** The monthly hygiene check's form: an entry of the page [recordId] named [checkType]. */
    constructor(
        farmId: String? = null, updatedAt: String? = null, title: String? = null, recordId: String? = null,
        nameInfo: JSONObject? = null, part1: String? = null, part2: String? = null, part3: String? = null,
        checkType: String? = null, checkStatus: String? = null, lastUpdated: String? = null,
        recordTypeDeveloperName: String? = null, mpcInfo: JSONObject? = null, comment: String? = null,
        issueDetails: String? = null, item1: String? = null, item2: String? = null, item3: String? = null,
        item4: String? = null,
    ) : this(comment = comment, farmId = farmId, lastUpdated = lastUpdated, name = checkType, recordingPage = recordId,
        seq = title, updatedAt = updatedAt, nameInfo = nameInfo, part1 = part1, part2 = part2, part3 = part3,
        checkStatus = checkStatus, issueDetails = issueDetails, milkInVatTemp = item1, item2 = item2, item3 = item3,
        item4 = item4, recordTypeDeveloperName = recordTypeDeveloperName, mpcInfo = mpcInfo)

    /** The recording page (month) the entry belongs to. */
    var recordId: String?
        get() = recordingPage
        set(value) { recordingPage = value }
    // Shares storage with name, so a check type set here is written out as Name.
    var checkType: String?
        get() = name
        set(value) { name = value }
    // Shares storage with checkStatus, which populateJson writes as Status__c.
    var status: String?
        get() = checkStatus
        set(value) { checkStatus = value }
    // Shares storage with milkInVatTemp, which is written as Milk_Into_Vat_Temp__c, the same slot
    // the secondary constructor fills from its item1 argument.
    var item1: String?
        get() = milkInVatTemp
        set(value) { milkInVatTemp = value }
    // Shares storage with seq. For example, VatRecord(title = "T") sets seq to "T", and Seq__c is
    // then written from it.
    var title: String?
        get() = seq
        set(value) { seq = value }

    // localdb (GetDataFromLocalDB monthly numbers): the group key of an animal group is its
    // category, and a "Used" entry is one by its unit.
    var groupKey: String?
        get() = category
        set(value) { category = value }
    // Shares storage with unit, which is written as FDR_Unit__c, just as groupKey maps to category
    // and FDR_Category__c.
    var usage: String?
        get() = unit
        set(value) { unit = value }

    // Constant object name identifying this content type among the ItemContent classes.
    override fun getSObjectType(): String = "Recording_Page_Entry__c"

    // Extends the caller's JSONObject and returns it. Because every value goes through putOpt,
    // properties that end up null are left out rather than written. For example, an entry built
    // with checkType = "Wash" and recordId = "P1" yields Name = "Wash" and Recording_Page__c =
    // "P1", along with whatever else was set.
    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("Comment__c", jsonValue(comment))
        json.putOpt("Data_Source_Version__c", jsonValue(dataSourceVersion))
        json.putOpt("Farm__c", jsonValue(farmId))
        json.putOpt("Last_Updated_Date_Time__c", jsonValue(lastUpdated))
        json.putOpt("Name", jsonValue(name))
        json.putOpt("Recording_Page__c", jsonValue(recordingPage))
        json.putOpt("Vat_Number__c", jsonValue(vatNumber))
        json.putOpt("Seq__c", jsonValue(seq))
        // The first* properties fill the Milking_1 group and the next* properties fill the
        // Milking_2 group. In each group the temperatures sit beside start and end times.
        json.putOpt("Milking_1_End_Date_Time__c", jsonValue(firstMilkingEnd))
        json.putOpt("Milking_1_Last_Cups_Off_Temp_C__c", jsonValue(firstLastMilking))
        json.putOpt("Milking_1_Last_Reading_Temp_C__c", jsonValue(firstAfterMilking))
        json.putOpt("Milking_1_Milk_in_Vat__c", jsonValue(firstMilkInVat))
        json.putOpt("Milking_1_Milk_in_Vat_Temp_C__c", jsonValue(firstMilkInVatTemp))
        json.putOpt("Milking_1_Start_Date_Time__c", jsonValue(firstMilkingStart))
        json.putOpt("Milking_2_End_Date_Time__c", jsonValue(nextMilkingEnd))
        json.putOpt("Milking_2_Last_Cups_Off_Temp_C__c", jsonValue(nextLastMilking))
        json.putOpt("Milking_2_Last_Reading_Temp_C__c", jsonValue(nextAfterMilking))
        json.putOpt("Milking_2_Milk_in_Vat__c", jsonValue(nextMilkInVat))
        json.putOpt("Milking_2_Milk_in_Vat_Temp_C__c", jsonValue(nextMilkInVatTemp))
        json.putOpt("Milking_2_Start_Date_Time__c", jsonValue(nextMilkingStart))
        // updatedAt is stored as Milking_Time__c, so the secondary constructor's updatedAt
        // argument lands here.
        json.putOpt("Milking_Time__c", jsonValue(updatedAt))
        // The nested JSONObjects nameInfo, mpcInfo and recordType are passed without jsonValue,
        // and a null one is skipped by org.json's putOpt.
        json.putOpt("LastModifiedBy", nameInfo)
        // part1, part2 and part3 carry the wash start temperature, wash end temperature and
        // recycle wash time in that order.
        json.putOpt("Wash_Start_Temp__c", jsonValue(part1))
        json.putOpt("Wash_End_Temp__c", jsonValue(part2))
        json.putOpt("Recycle_Wash_Time__c", jsonValue(part3))
        json.putOpt("Entry_ID__c", jsonValue(entryId))
        json.putOpt("Status__c", jsonValue(checkStatus))
        json.putOpt("Reason_for_Failure__c", jsonValue(issueDetails))
        json.putOpt("Milk_Into_Vat_Temp__c", jsonValue(milkInVatTemp))
        json.putOpt("Hrs_After_Milking_Temp_2__c", jsonValue(item2))
        json.putOpt("Hrs_After_Milking_Temp_3__c", jsonValue(item3))
        json.putOpt("Last_Cups_Off_Temp__c", jsonValue(item4))
        // Seq__c is written a second time here with a fallback. When seq is null, sourceValue is
        // passed instead; for example, seq = null and sourceValue = "3" yields jsonValue("3")
        // under Seq__c.
        json.putOpt("Seq__c", jsonValue(seq ?: sourceValue))
        json.putOpt("Record_Type_Developer_Name__c", jsonValue(recordTypeDeveloperName))
        // The herd-figure fields begin here: category, unit, breed and the month columns below.
        json.putOpt("FDR_Category__c", jsonValue(category))
        json.putOpt("FDR_Unit__c", jsonValue(unit))
        json.putOpt("FDR_Predominant_Breed__c", jsonValue(breed))
        json.putOpt("FDR_Predominant_Breed_Other__c", jsonValue(otherBreed))
        // Month columns run from June through May, matching the order of the twelve month
        // properties.
        json.putOpt("June__c", jsonValue(juneValue))
        json.putOpt("July__c", jsonValue(julyValue))
        json.putOpt("August__c", jsonValue(augustValue))
        json.putOpt("September__c", jsonValue(septemberValue))
        json.putOpt("October__c", jsonValue(octoberValue))
        json.putOpt("November__c", jsonValue(novemberValue))
        json.putOpt("December__c", jsonValue(decemberValue))
        json.putOpt("January__c", jsonValue(januaryValue))
        json.putOpt("February__c", jsonValue(februaryValue))
        json.putOpt("March__c", jsonValue(marchValue))
        json.putOpt("April__c", jsonValue(aprilValue))
        json.putOpt("May__c", jsonValue(mayValue))
        // mpcInfo, which the secondary constructor takes as its own argument, becomes the nested
        // Recording_Page__r object.
        json.putOpt("Recording_Page__r", mpcInfo)
        json.putOpt("RecordType", recordType)
        json.putOpt("Is_Deleted__c", jsonValue(isDeleted))
        json.putOpt("FDRID__c", jsonValue(fdrId))
        return json
    }

    // Companion constants are exposed to Java as static fields.
    companion object {
        /** Parses Recording_Page_Entry__c soup entries into SObjectRecords holding this class. */
        @JvmField val RECORDING_PAGE_ENTRIES: RecordParser = RecordParser(3, 0)
        /**
         * Same instance as RECORDING_PAGE_ENTRIES, available under the generic name shared with
         * the other content classes.
         */
        @JvmField val PARSER: RecordParser = RECORDING_PAGE_ENTRIES
    }
}
