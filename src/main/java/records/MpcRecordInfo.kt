/*
 * Holds one Recording_Page__c record as mutable, nullable properties and turns it back into the
 * record's JSON. The secondary constructor takes the 46 string values in declaration order plus
 * recordType, and drops recordType when bit 14 of mask2 is set. populateJson copies each property
 * onto a given JSONObject under its field name. All three companion parsers are the same
 * RecordParser instance. As a data class, equality, hashCode and copy cover all 47
 * primary-constructor properties, including recordType.
 */
package records

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Recording_Page__c record: one property per field, in the order RecordParser (kind 8)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class MpcRecordInfo(
    @JvmField var id: String? = null,
    @JvmField var completedChecks: String? = null,
    @JvmField var date: String? = null,
    @JvmField var dataSourceVersion: String? = null,
    @JvmField var appFarmSeason: String? = null,
    @JvmField var farm: String? = null,
    @JvmField var appFarmAspireId: String? = null,
    @JvmField var lastUpdatedDateTime: String? = null,
    @JvmField var lastModifiedDate: String? = null,
    @JvmField var mpcId: String? = null,
    @JvmField var monthlyStatus: String? = null,
    @JvmField var recordTypeId: String? = null,
    @JvmField var recordTypeDeveloperName: String? = null,
    @JvmField var relatedMonth: String? = null,
    @JvmField var totalRecordingPageEntries: String? = null,
    @JvmField var appFarmSeason2: String? = null,
    @JvmField var fdrValue: String? = null,
    @JvmField var fDRPageAnimalWelfareStatus: String? = null,
    @JvmField var fDRPageAnimalsStatus: String? = null,
    @JvmField var fDRPageEffluentSystemStatus: String? = null,
    @JvmField var fDRPageFarmAreaStatus: String? = null,
    @JvmField var fDRPageFodderCropsStatus: String? = null,
    @JvmField var fDRPageIrrigationStatus: String? = null,
    @JvmField var fDRPageNitrogenFertiliserStatus: String? = null,
    @JvmField var fDRPageStructuresStatus: String? = null,
    @JvmField var fDRPageSupplementaryFeedStatus: String? = null,
    @JvmField var fDRPageSupportLandStatus: String? = null,
    @JvmField var isDeleted: String? = null,
    @JvmField var systemModstamp: String? = null,
    @JvmField var feedPads: String? = null,
    @JvmField var standOffsLoafingPads: String? = null,
    @JvmField var fDRStandOffLoafingPadsSurfaceArea: String? = null,
    @JvmField var fDRStandOffLoafingPadsSurfaceOther: String? = null,
    @JvmField var housing: String? = null,
    @JvmField var fDRHousingSurface: String? = null,
    @JvmField var fDRHousingSurfaceOther: String? = null,
    @JvmField var fDRHousingSurfaceArea: String? = null,
    @JvmField var fDRPageStatus: String? = null,
    @JvmField var fDRPageGreenhouseGasStatus: String? = null,
    @JvmField var replacementsCalvesRising1yrHeifers: String? = null,
    @JvmField var replacements2yrHeifers: String? = null,
    @JvmField var breedingBulls: String? = null,
    @JvmField var lastModifiedByName: String? = null,
    @JvmField var name: String? = null,
    @JvmField var submittedBy: String? = null,
    @JvmField var submittedDate: String? = null,
    @JvmField var recordType: JSONObject? = null,
) : ItemContent {
    /** The parser's form: every field but the trailing recordType, which a set bit 14 of mask2 leaves null. */
    constructor(a0: String?, a1: String?, a2: String?, a3: String?, a4: String?, a5: String?, a6: String?, a7: String?, a8: String?, a9: String?, a10: String?, a11: String?, a12: String?, a13: String?, a14: String?, a15: String?, a16: String?, a17: String?, a18: String?, a19: String?, a20: String?, a21: String?, a22: String?, a23: String?, a24: String?, a25: String?, a26: String?, a27: String?, a28: String?, a29: String?, a30: String?, a31: String?, a32: String?, a33: String?, a34: String?, a35: String?, a36: String?, a37: String?, a38: String?, a39: String?, a40: String?, a41: String?, a42: String?, a43: String?, a44: String?, a45: String?, recordType: JSONObject?, mask1: Int, mask2: Int) :
        this(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15, a16, a17, a18, a19, a20, a21, a22, a23, a24, a25, a26, a27, a28, a29, a30, a31, a32, a33, a34, a35, a36, a37, a38, a39, a40, a41, a42, a43, a44, a45, if ((mask2 and 16384) != 0) null else recordType)


    // A constant name; it does not depend on recordType or recordTypeDeveloperName.
    override fun getSObjectType(): String = "Recording_Page__c"

    // Writes into the caller's JSONObject in place and returns that same object. putOpt writes
    // nothing for a null value, so a key already in json keeps its old value instead of being
    // cleared. id and lastModifiedByName have no line here and are never written.
    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("Completed_Checks__c", jsonValue(completedChecks))
        json.putOpt("Date__c", jsonValue(date))
        json.putOpt("Data_Source_Version__c", jsonValue(dataSourceVersion))
        // App_Farm_Season__c is also written from appFarmSeason2 further down. Whenever jsonValue
        // gives a non-null value there, it replaces this one.
        json.putOpt("App_Farm_Season__c", jsonValue(appFarmSeason))
        json.putOpt("Farm__c", jsonValue(farm))
        json.putOpt("App_Farm_Aspire_Id__c", jsonValue(appFarmAspireId))
        json.putOpt("Last_Updated_DateTime__c", jsonValue(lastUpdatedDateTime))
        json.putOpt("LastModifiedDate", jsonValue(lastModifiedDate))
        // The property name differs from the field name here: mpcId goes to MPC_ID__c.
        json.putOpt("MPC_ID__c", jsonValue(mpcId))
        json.putOpt("Monthly_Status__c", jsonValue(monthlyStatus))
        // The type id goes in as a plain value. The RecordType object is added separately at the
        // end, so both keys can be present together.
        json.putOpt("RecordTypeId", jsonValue(recordTypeId))
        json.putOpt("Record_Type_Developer_Name__c", jsonValue(recordTypeDeveloperName))
        json.putOpt("Related_Month__c", jsonValue(relatedMonth))
        json.putOpt("Total_Recording_Page_Entries__c", jsonValue(totalRecordingPageEntries))
        // Same key as appFarmSeason above. Because this write comes later, it wins whenever its
        // value is non-null.
        json.putOpt("App_Farm_Season__c", jsonValue(appFarmSeason2))
        // fdrValue maps to FDR_ID__c, which is not the name its property suggests.
        json.putOpt("FDR_ID__c", jsonValue(fdrValue))
        // The eleven page statuses follow, each property named after its field minus the suffix.
        json.putOpt("FDR_Page_Animal_Welfare_Status__c", jsonValue(fDRPageAnimalWelfareStatus))
        json.putOpt("FDR_Page_Animals_Status__c", jsonValue(fDRPageAnimalsStatus))
        json.putOpt("FDR_Page_Effluent_System_Status__c", jsonValue(fDRPageEffluentSystemStatus))
        json.putOpt("FDR_Page_Farm_Area_Status__c", jsonValue(fDRPageFarmAreaStatus))
        json.putOpt("FDR_Page_Fodder_Crops_Status__c", jsonValue(fDRPageFodderCropsStatus))
        json.putOpt("FDR_Page_Irrigation_Status__c", jsonValue(fDRPageIrrigationStatus))
        json.putOpt("FDR_Page_Nitrogen_Fertiliser_Status__c", jsonValue(fDRPageNitrogenFertiliserStatus))
        json.putOpt("FDR_Page_Structures_Status__c", jsonValue(fDRPageStructuresStatus))
        json.putOpt("FDR_Page_Supplementary_Feed_Status__c", jsonValue(fDRPageSupplementaryFeedStatus))
        json.putOpt("FDR_Page_Support_Land_Status__c", jsonValue(fDRPageSupportLandStatus))
        // System fields are written back the same way as the custom ones, through jsonValue.
        json.putOpt("IsDeleted", jsonValue(isDeleted))
        json.putOpt("SystemModstamp", jsonValue(systemModstamp))
        // feedPads and standOffsLoafingPads map to the "Used" fields, not to fields named like the
        // properties.
        json.putOpt("FDR_Feed_Pads_Used__c", jsonValue(feedPads))
        json.putOpt("FDR_Stand_Offs_and_Loafing_Pads_Used__c", jsonValue(standOffsLoafingPads))
        json.putOpt("FDR_Stand_Off_Loafing_Pads_Surface_Area__c", jsonValue(fDRStandOffLoafingPadsSurfaceArea))
        json.putOpt("FDR_Stand_Off_Loafing_Pads_Surface_Other__c", jsonValue(fDRStandOffLoafingPadsSurfaceOther))
        // housing maps to FDR_Housing_Used__c; the housing surface fields come next.
        json.putOpt("FDR_Housing_Used__c", jsonValue(housing))
        json.putOpt("FDR_Housing_Surface__c", jsonValue(fDRHousingSurface))
        json.putOpt("FDR_Housing_Surface_Other__c", jsonValue(fDRHousingSurfaceOther))
        json.putOpt("FDR_Housing_Surface_Area__c", jsonValue(fDRHousingSurfaceArea))
        json.putOpt("FDR_Page_Status__c", jsonValue(fDRPageStatus))
        json.putOpt("FDR_Page_Greenhouse_Gas_Status__c", jsonValue(fDRPageGreenhouseGasStatus))
        // The property names differ from the field names: the 1- and 2-year heifer counts go to
        // the Grazed_On_Farm fields.
        json.putOpt("FDR_1Yr_Heifers_Grazed_On_Farm__c", jsonValue(replacementsCalvesRising1yrHeifers))
        json.putOpt("FDR_2Yr_Heifers_Grazed_On_Farm__c", jsonValue(replacements2yrHeifers))
        json.putOpt("FDR_Breeding_Bulls_On_Farm__c", jsonValue(breedingBulls))
        json.putOpt("Name", jsonValue(name))
        json.putOpt("Submitted_By__c", jsonValue(submittedBy))
        json.putOpt("Submitted_Date__c", jsonValue(submittedDate))
        // Stored as the same JSONObject, without passing through jsonValue. A null recordType,
        // which the secondary constructor gives when bit 14 of mask2 is set, leaves RecordType
        // out.
        json.putOpt("RecordType", recordType)
        // Returns its argument, so a caller can chain further puts on the result.
        return json
    }

    // The companion parsers share one instance.
    companion object {
        /** Parses Recording_Page__c soup entries into SObjectRecords holding this class. */
        @JvmField val RECORDING_PAGES: RecordParser = RecordParser(8, 0)
        /**
         * Alias of RECORDING_PAGES, so the two names parse identically.
         */
        @JvmField val PARSER: RecordParser = RECORDING_PAGES
        /**
         * A third name for the same instance; switching between the three names changes nothing.
         */
        @JvmField val parser: RecordParser = RECORDING_PAGES
    }
}
