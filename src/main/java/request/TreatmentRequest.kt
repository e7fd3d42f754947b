package request

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Treatment_Dose__c record: one property per field, in the order RecordParser (kind 15)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class TreatmentRequest(
    @JvmField var id: String? = null,
    @JvmField var name: String? = null,
    @JvmField var administeredBy: String? = null,
    @JvmField var treatmentId: String? = null,
    @JvmField var isoDateTime: String? = null,
    @JvmField var notes: String? = null,
    @JvmField var active: String? = null,
    @JvmField var dateAdministered: String? = null,
    @JvmField var lastUpdatedDateTime: String? = null,
    @JvmField var lastUpdatedBy: String? = null,
    @JvmField var dataSourceVersion: String? = null,
    @JvmField var externalGuid: String? = null,
    @JvmField var parentGuid: String? = null,
) : ItemContent {

    /**
     * A new dose as the give-dose save (DoseActionLambda) makes it, active: its [treatment] is named by the
     * treatment's External_GUID__c (Treatment_ID__r); TreatmentViewModel.treatment_update finds its Id.
     */
    constructor(
        administeredBy: String?, treatmentId: String?, treatment: JSONObject?, notes: String?, dateAdministered: String?,
        lastUpdatedDateTime: String?, lastUpdatedBy: String?, externalGuid: String?, parentGuid: String?,
    ) : this(null, null, administeredBy, treatmentId, null, notes, "true", dateAdministered, lastUpdatedDateTime,
        lastUpdatedBy, null, externalGuid, parentGuid) {
        this.treatment = treatment
    }

    /** The dose's treatment by its External_GUID__c, when the give-dose save names it so. */
    @JvmField var treatment: JSONObject? = null

    override fun getSObjectType(): String = "Treatment_Dose__c"

    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("Name", jsonValue(name))
        json.putOpt("Administered_By__c", jsonValue(administeredBy))
        json.putOpt("Treatment_ID__c", jsonValue(treatmentId))
        json.putOpt("Notes__c", jsonValue(notes))
        json.putOpt("Active__c", jsonValue(active))
        json.putOpt("Date_Administered__c", jsonValue(dateAdministered))
        json.putOpt("Last_Updated_DateTime__c", jsonValue(lastUpdatedDateTime))
        json.putOpt("Last_Updated_By__c", jsonValue(lastUpdatedBy))
        json.putOpt("Data_Source_Version__c", jsonValue(dataSourceVersion))
        json.putOpt("External_GUID__c", jsonValue(externalGuid))
        json.putOpt("Parent_GUID__c", jsonValue(parentGuid))
        return json
    }

    companion object {
        /** Parses Treatment_Dose__c soup entries into SObjectRecords holding this class. */
        @JvmField val PARSER: RecordParser = RecordParser(15, 0)
        @JvmField val parser: RecordParser = PARSER
        @JvmField val deserializer: RecordParser = PARSER
    }
}
