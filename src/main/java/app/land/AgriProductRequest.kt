/*
 * Holds one Agricultural_Product__c record as nullable string fields plus two nested JSON objects,
 * and writes them into a JSONObject for that object type. The alias properties read and write the
 * same backing fields as the constructor properties, so both names always see one value. The
 * companion exposes a single RecordParser instance under two names for turning stored entries back
 * into this content.
 */
package app.land

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Agricultural_Product__c record: one property per field, in the order RecordParser (kind 12)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class AgriProductRequest(
    @JvmField var id: String? = null,
    @JvmField var dataSourceVersion: String? = null,
    @JvmField var name: String? = null,
    @JvmField var farmId: String? = null,
    @JvmField var active: String? = null,
    @JvmField var category: String? = null,
    @JvmField var effluentType: String? = null,
    @JvmField var type: String? = null,
    @JvmField var unit: String? = null,
    @JvmField var farmGrownFeed: String? = null,
    @JvmField var feedCategory: String? = null,
    @JvmField var manufacturer: String? = null,
    @JvmField var megajoulesOfMetabolisableEnergy: String? = null,
    @JvmField var recordTypeId: String? = null,
    @JvmField var subType: String? = null,
    @JvmField var origin: String? = null,
    @JvmField var rateUnit: String? = null,
    @JvmField var nitrogenN: String? = null,
    @JvmField var phosphorusP: String? = null,
    @JvmField var potassiumK: String? = null,
    @JvmField var sulphurS: String? = null,
    @JvmField var calciumCa: String? = null,
    @JvmField var magnesiumMg: String? = null,
    @JvmField var dryMatterPercentage: String? = null,
    @JvmField var recordTypeName: String? = null,
    @JvmField var lastUpdatedDateTime: String? = null,
    @JvmField var externalGuid: String? = null,
    @JvmField var farmAspireId: String? = null,
    @JvmField var recordType: JSONObject? = null,
    @JvmField var farm: JSONObject? = null,
) : ItemContent {
    /**
     * productName, productId and productCategory share storage with name, id and category, so a
     * set through either name replaces the value seen by both.
     */
    var productName: String?
        get() = name
        set(value) { name = value }
    var productId: String?
        get() = id
        set(value) { id = value }
    var productCategory: String?
        get() = category
        set(value) { category = value }
    // The nutrient card's percentages (ComposeLambda kind 11).
    val nitrogen: String? get() = nitrogenN
    /**
     * These getters have no setters; the nutrient values change only through the *N, *P, *K, *S,
     * *Ca and *Mg fields.
     */
    val phosphorus: String? get() = phosphorusP
    val potassium: String? get() = potassiumK
    val sulphur: String? get() = sulphurS
    val calcium: String? get() = calciumCa
    val magnesium: String? get() = magnesiumMg
    /**
     * externalId shares storage with externalGuid, which populateJson writes as External_GUID__c.
     */
    var externalId: String?
        get() = externalGuid
        set(value) { externalGuid = value }

    /**
     * Returns the same object name for every instance, whatever its fields hold.
     */
    override fun getSObjectType(): String = "Agricultural_Product__c"

    /**
     * Each field is passed through jsonValue and then putOpt, which in org.json adds the pair only
     * when the value is non-null. A null result therefore leaves any existing key in json
     * untouched rather than clearing it. id, recordTypeName and farmAspireId are never written
     * here.
     */
    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("Data_Source_Version__c", jsonValue(dataSourceVersion))
        json.putOpt("Name", jsonValue(name))
        json.putOpt("Farm__c", jsonValue(farmId))
        json.putOpt("Active__c", jsonValue(active))
        json.putOpt("Category__c", jsonValue(category))
        json.putOpt("Effluent_Type__c", jsonValue(effluentType))
        json.putOpt("Type__c", jsonValue(type))
        json.putOpt("Unit__c", jsonValue(unit))
        json.putOpt("Farm_Grown_Feed__c", jsonValue(farmGrownFeed))
        json.putOpt("Feed_Type__c", jsonValue(feedCategory))
        json.putOpt("Manufacturer__c", jsonValue(manufacturer))
        json.putOpt("Megajoules_of_Metabolisable_Energy__c", jsonValue(megajoulesOfMetabolisableEnergy))
        json.putOpt("RecordTypeId", jsonValue(recordTypeId))
        json.putOpt("Sub_Type__c", jsonValue(subType))
        json.putOpt("Origin__c", jsonValue(origin))
        json.putOpt("Rate_Unit__c", jsonValue(rateUnit))
        json.putOpt("Nitrogen_N__c", jsonValue(nitrogenN))
        json.putOpt("Phosphorus_P__c", jsonValue(phosphorusP))
        json.putOpt("Potassium_K__c", jsonValue(potassiumK))
        json.putOpt("Sulphur_S__c", jsonValue(sulphurS))
        json.putOpt("Calcium_Ca__c", jsonValue(calciumCa))
        json.putOpt("Magnesium_Mg__c", jsonValue(magnesiumMg))
        json.putOpt("Dry_Matter_Percentage__c", jsonValue(dryMatterPercentage))
        json.putOpt("Last_Updated_Date_Time__c", jsonValue(lastUpdatedDateTime))
        json.putOpt("External_GUID__c", jsonValue(externalGuid))
        // recordType and farm go in as nested objects without jsonValue, under relationship keys
        // rather than the Id fields written above.
        json.putOpt("RecordType", recordType)
        json.putOpt("Farm__r", farm)
        // Returns the same JSONObject it was given, now carrying the added keys.
        return json
    }

    companion object {
        /** Parses Agricultural_Product__c soup entries into SObjectRecords holding this class. */
        @JvmField val PARSER: RecordParser = RecordParser(12, 0)
        /**
         * parser and PARSER refer to one RecordParser object.
         */
        @JvmField val parser: RecordParser = PARSER
    }
}
