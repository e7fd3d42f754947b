/*
 * Maps one Individual_Relationship__c record between typed Kotlin properties and the JSON sent
 * back to the store. The text fields go through jsonValue and putOpt. The access and permission
 * flags are plain Ints written with put, so they are always present. Parsing is handled by the
 * shared RecordParser in the companion, while populateJson handles the reverse direction and adds
 * its keys to a JSONObject the caller supplies. The property order in the constructor is the
 * contract with that parser, so reordering or inserting properties must be matched on the parser
 * side.
 */
package app.sync

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Individual_Relationship__c record: one property per field, in the order RecordParser (kind 1)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class ElrinexItem(
    @JvmField var id: String? = null,
    @JvmField var individualName: String? = null,
    @JvmField var farmId: String? = null,
    @JvmField var partyId: String? = null,
    @JvmField var role: String? = null,
    @JvmField var aspireId: String? = null,
    @JvmField var partyAspireId: String? = null,
    @JvmField var accessValid: String? = null,
    @JvmField var recordTypeName: String? = null,
    @JvmField var accessSponsoringAccessStartDate: Int = 0,
    @JvmField var accessSponsoringCreationDate: Int = 0,
    @JvmField var accessSponsoringDeactivationDate: Int = 0,
    @JvmField var canViewQuality: Int = 0,
    @JvmField var canViewShareholding: Int = 0,
    @JvmField var canViewShareholding2: Int = 0,
    @JvmField var canViewMilkingTimes: Int = 0,
    @JvmField var canViewTargets: Int = 0,
    @JvmField var canViewStatementsAndPaymentEstimate: Int = 0,
    @JvmField var canSetTargets: Int = 0,
    @JvmField var canManageAccess: Int = 0,
    @JvmField var canManageShareholding: Int = 0,
    @JvmField var accessFarmDairyRecords: Int = 0,
    @JvmField var name: String? = null,
    @JvmField var farm: JSONObject? = null,
    @JvmField var appFarmName: String? = null,
    @JvmField var accessStartDate: String? = null,
    @JvmField var active: String? = null,
    @JvmField var sponsoringRelationshipCreationDate: String? = null,
    @JvmField var sponsoringRelationshipDeactivateDate: String? = null,
    @JvmField var visibilityFlag: Int = 0,
) : ItemContent {
    // Alias over id with no storage of its own: reading key returns id and assigning key
    // overwrites id, so the two can never disagree.
    var key: String?
        get() = id
        set(value) { id = value }

    // Fixed object name that callers use to tell this content type apart from the other
    // ItemContent classes.
    override fun getSObjectType(): String = "Individual_Relationship__c"

    // Adds keys to the caller's object and returns that same object, so any keys already present
    // that are not listed here stay untouched. Nested relationship fields appear under flattened
    // names such as access_sponsoring__r_Role__c.
    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("Individual__r_Name", jsonValue(individualName))
        json.putOpt("Farm__c", jsonValue(farmId))
        json.putOpt("Party__c", jsonValue(partyId))
        json.putOpt("access_sponsoring__r_Role__c", jsonValue(role))
        json.putOpt("Farm_Aspire_ID__c", jsonValue(aspireId))
        json.putOpt("party__r_aspire_party_id__c", jsonValue(partyAspireId))
        json.putOpt("access_valid__c", jsonValue(accessValid))
        json.putOpt("recordtype_name", jsonValue(recordTypeName))
        // From here the Int flags use put rather than putOpt, so an unset flag is still written as
        // its default 0. For example, a fresh ElrinexItem() yields Can_Manage_Access__c = 0.
        json.put("access_sponsoring__r_access_start_date__c", accessSponsoringAccessStartDate)
        json.put("access_sponsoring__r_creation_date__c", accessSponsoringCreationDate)
        json.put("access_sponsoring__r_deactivation_date__c", accessSponsoringDeactivationDate)
        json.put("Can_View_Quality__c", canViewQuality)
        json.put("Can_View_Shareholding__c", canViewShareholding)
        json.put("Can_View_Shareholding__c", canViewShareholding2)
        json.put("Can_View_Milking_Times__c", canViewMilkingTimes)
        json.put("Can_View_Targets__c", canViewTargets)
        json.put("Can_View_Statements_and_Payment_Estimate__c", canViewStatementsAndPaymentEstimate)
        json.put("Can_Set_Targets__c", canSetTargets)
        json.put("Can_Manage_Access__c", canManageAccess)
        json.put("Can_Manage_Shareholding__c", canManageShareholding)
        json.put("Access_Farm_Dairy_Records__c", accessFarmDairyRecords)
        json.putOpt("Entity_Nickname__c", jsonValue(name))
        // The nested farm object is passed without jsonValue, and org.json's putOpt skips a null
        // value, so an unset farm leaves Farm__r out entirely.
        json.putOpt("Farm__r", farm)
        json.putOpt("App_Farm_Name", jsonValue(appFarmName))
        json.putOpt("Access_Start_Date__c", jsonValue(accessStartDate))
        json.putOpt("Active__c", jsonValue(active))
        json.putOpt("Sponsoring_Relationship_Creation_Date__c", jsonValue(sponsoringRelationshipCreationDate))
        json.putOpt("Sponsoring_Relationship_Deactivate_Date__c", jsonValue(sponsoringRelationshipDeactivateDate))
        // The visibilityFlag Int is written under Is_Visible, which has no __c suffix, and
        // defaults to 0.
        json.put("Is_Visible", visibilityFlag)
        return json
    }

    // Shared, stateless-looking parser instances exposed as Java static fields through @JvmField.
    companion object {
        /** Parses Individual_Relationship__c soup entries into SObjectRecords holding this class. */
        @JvmField val FARMS: RecordParser = RecordParser(1, 0)
        /**
         * Points to the very same instance as FARMS, so code that asks generically for PARSER and
         * code using the specific name parse identically.
         */
        @JvmField val PARSER: RecordParser = FARMS
    }
}
