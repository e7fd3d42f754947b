package treatment

import sobject.jsonValue
import app.sync.RecordParser
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Animal_Treatment__c record: one property per field, in the order RecordParser (kind 5)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class TreatmentRecord(
    @JvmField var id: String? = null,
    @JvmField var name: String? = null,
    @JvmField var active: String? = null,
    @JvmField var administeredBy: String? = null,
    @JvmField var animalId: String? = null,
    @JvmField var startDate: String? = null,
    @JvmField var endDate: String? = null,
    @JvmField var withholdingOnceCalvedMilkings: String? = null,
    @JvmField var status: String? = null,
    @JvmField var sourceSystemProvider: String? = null,
    @JvmField var sourceSystem: String? = null,
    @JvmField var outcomeDetail: String? = null,
    @JvmField var outcomeDate: String? = null,
    @JvmField var outcome: String? = null,
    @JvmField var observedDate: String? = null,
    @JvmField var separationDate: String? = null,
    @JvmField var reasonForUse: String? = null,
    @JvmField var participantCode: String? = null,
    @JvmField var otherReasonForUse: String? = null,
    @JvmField var otherOutcomeDetail: String? = null,
    @JvmField var otherOutcomeDate: String? = null,
    @JvmField var otherITSDetail: String? = null,
    @JvmField var otherDrugDetail: String? = null,
    @JvmField var otherDiseaseDetail: String? = null,
    @JvmField var count: String? = null,
    @JvmField var notes: String? = null,
    @JvmField var mobName: String? = null,
    @JvmField var mobAnimalId: String? = null,
    @JvmField var quantity: String? = null,
    @JvmField var unitLabel: String? = null,
    @JvmField var repeatCount: String? = null,
    @JvmField var method: String? = null,
    @JvmField var meatWithholdingPeriod: String? = null,
    @JvmField var intervalLabel: String? = null,
    @JvmField var internalTeatSealant: String? = null,
    @JvmField var withholdingFlag: String? = null,
    @JvmField var electronicId: String? = null,
    @JvmField var productName: String? = null,
    @JvmField var drugName: String? = null,
    @JvmField var lastUpdatedBy: String? = null,
    @JvmField var drugCategory: String? = null,
    @JvmField var diseaseCondition: String? = null,
    @JvmField var diagnosticsId: String? = null,
    @JvmField var returnedToVatDate: String? = null,
    @JvmField var estimatedReturnToVatDate: String? = null,
    @JvmField var clearedDate: String? = null,
    @JvmField var dataSourceVersion: String? = null,
    @JvmField var birthId: String? = null,
    @JvmField var areasAffected: String? = null,
    @JvmField var amountType: String? = null,
    @JvmField var amountPerDose: String? = null,
    @JvmField var ageOfCowAtDeath: String? = null,
    @JvmField var farmAspireId: String? = null,
    @JvmField var title: String? = null,
    @JvmField var farm: JSONObject? = null,
    @JvmField var recordType: JSONObject? = null,
    @JvmField var externalGuid: String? = null,
    @JvmField var parentId: String? = null,
    @JvmField var lastModifiedDate: String? = null,
    @JvmField var lastTreatmentDate: String? = null,
    @JvmField var threeTeats: String? = null,
    /** The farm's and the record type's org ids (Farm__c, RecordTypeId), sent when the record is created. */
    @JvmField var farmRecordId: String? = null,
    @JvmField var recordTypeId: String? = null,
) : ItemContent {
    var treatmentStartDateTime: String?
        get() = startDate
        set(value) { startDate = value }
    var treatmentDate: String?
        get() = startDate
        set(value) { startDate = value }
    var startDateTime: String?
        get() = startDate
        set(value) { startDate = value }
    var category: String?
        get() = status
        set(value) { status = value }
    var source: String?
        get() = sourceSystem
        set(value) { sourceSystem = value }
    var number: String?
        get() = count
        set(value) { count = value }
    var doseCount: String?
        get() = count
        set(value) { count = value }
    var groupName: String?
        get() = mobName
        set(value) { mobName = value }
    var fallbackGroupName: String?
        get() = mobAnimalId
        set(value) { mobAnimalId = value }
    var holdingUnits: String?
        get() = animalId
        set(value) { animalId = value }
    var route: String?
        get() = method
        set(value) { method = value }
    var duration: String?
        get() = intervalLabel
        set(value) { intervalLabel = value }
    var alternateAnimalId: String?
        get() = electronicId
        set(value) { electronicId = value }
    var displayName: String?
        get() = productName
        set(value) { productName = value }
    // A drug's details under the names of the details form (PopulateTreatmentFormAction): the dose per treatment, its
    // unit, the number of doses and the hours between them; the milk withholding, its unit and its 24-hour extension.
    var doseQuantity: String?
        get() = amountPerDose
        set(value) { amountPerDose = value }
    var doseUnit: String?
        get() = amountType
        set(value) { amountType = value }
    var doseFrequency: String?
        get() = count
        set(value) { count = value }
    var doseInterval: String?
        get() = intervalLabel
        set(value) { intervalLabel = value }
    var withholdingAmount: String?
        get() = repeatCount
        set(value) { repeatCount = value }
    var withholdingUnit: String?
        get() = unitLabel
        set(value) { unitLabel = value }
    var withholdingDuration: String?
        get() = withholdingFlag
        set(value) { withholdingFlag = value }
    /** The estimated return to vat under the dose actions' name (TreatmentActionHandler). */
    var estimatedDate: String?
        get() = estimatedReturnToVatDate
        set(value) { estimatedReturnToVatDate = value }
    /** A drug added to the treatment as the details form's entries read it: its dose schedule ([interval]). */
    val schedule: TreatmentRecord get() = this
    val interval: String get() = intervalLabel.orEmpty()

    /** The record's Name, its number (RecordLabelLambda). */
    var recordNumber: String?
        get() = name
        set(value) { name = value }
    var diagnosticId: String?
        get() = diagnosticsId
        set(value) { diagnosticsId = value }
    var reviewDate: String?
        get() = estimatedReturnToVatDate
        set(value) { estimatedReturnToVatDate = value }
    var doseValue: String?
        get() = amountPerDose
        set(value) { amountPerDose = value }
    var recordTypeName: String?
        get() = title
        set(value) { title = value }
    var extra: JSONObject?
        get() = farm
        set(value) { farm = value }
    var whtTreatmentId: String?
        get() = parentId
        set(value) { parentId = value }
    var parentGuid: String?
        get() = parentId
        set(value) { parentId = value }
    var sfId: String?
        get() = id
        set(value) { id = value }
    var sfid: String?
        get() = id
        set(value) { id = value }
    var sourceId: String?
        get() = animalId
        set(value) { animalId = value }
    var remoteId: String?
        get() = birthId
        set(value) { birthId = value }
    var treatmentStatus: String?
        get() = status
        set(value) { status = value }
    var farmId: String?
        get() = farmAspireId
        set(value) { farmAspireId = value }

    override fun getSObjectType(): String = "Animal_Treatment__c"

    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("Name", jsonValue(name))
        json.putOpt("Active__c", jsonValue(active))
        json.putOpt("Administered_By__c", jsonValue(administeredBy))
        json.putOpt("Animal_ID__c", jsonValue(animalId))
        json.putOpt("Treatment_Start_Date_Time__c", jsonValue(startDate))
        json.putOpt("Estimated_End_Date__c", jsonValue(endDate))
        json.putOpt("Withholding_Once_Calved_Milkings__c", jsonValue(withholdingOnceCalvedMilkings))
        json.putOpt("Status__c", jsonValue(status))
        json.putOpt("Source_System_Provider__c", jsonValue(sourceSystemProvider))
        json.putOpt("Source_System__c", jsonValue(sourceSystem))
        json.putOpt("Sick_and_Diseased_Outcome_Detail__c", jsonValue(outcomeDetail))
        json.putOpt("Sick_and_Diseased_Outcome_Date__c", jsonValue(outcomeDate))
        json.putOpt("Sick_and_Diseased_Outcome__c", jsonValue(outcome))
        json.putOpt("Sick_and_Diseased_Observed_Date__c", jsonValue(observedDate))
        json.putOpt("Separation_Date__c", jsonValue(separationDate))
        json.putOpt("Reason_for_Use__c", jsonValue(reasonForUse))
        json.putOpt("Participant_Code__c", jsonValue(participantCode))
        json.putOpt("Other_Reason_for_Use__c", jsonValue(otherReasonForUse))
        json.putOpt("Other_Outcome_Detail__c", jsonValue(otherOutcomeDetail))
        json.putOpt("Other_Outcome_Date__c", jsonValue(otherOutcomeDate))
        json.putOpt("Other_ITS_Detail__c", jsonValue(otherITSDetail))
        json.putOpt("Other_Drug_Detail__c", jsonValue(otherDrugDetail))
        json.putOpt("Other_Disease_Detail__c", jsonValue(otherDiseaseDetail))
        json.putOpt("Number_of_Doses__c", jsonValue(count))
        json.putOpt("Notes__c", jsonValue(notes))
        json.putOpt("Mob_Name__c", jsonValue(mobName))
        json.putOpt("Mob_Animal_ID__c", jsonValue(mobAnimalId))
        json.putOpt("Milking_Frequency__c", jsonValue(quantity))
        json.putOpt("Milk_Withholding_Period_Interval__c", jsonValue(unitLabel))
        json.putOpt("Milk_Withholding_Period__c", jsonValue(repeatCount))
        json.putOpt("Method__c", jsonValue(method))
        json.putOpt("Meat_Withholding_Period__c", jsonValue(meatWithholdingPeriod))
        json.putOpt("Interval__c", jsonValue(intervalLabel))
        json.putOpt("Internal_Teat_Sealant__c", jsonValue(internalTeatSealant))
        json.putOpt("Extend_WHP_by_24hrs__c", jsonValue(withholdingFlag))
        json.putOpt("Electronic_ID__c", jsonValue(electronicId))
        json.putOpt("Drug_Name_DD_App__c", jsonValue(productName))
        json.putOpt("Drug_Name__c", jsonValue(drugName))
        json.putOpt("Last_Updated_By__c", jsonValue(lastUpdatedBy))
        json.putOpt("Drug_Category__c", jsonValue(drugCategory))
        json.putOpt("Disease_Condition__c", jsonValue(diseaseCondition))
        json.putOpt("Diagnosis__c", jsonValue(diagnosticsId))
        json.putOpt("Date_Time_Returned_to_VAT__c", jsonValue(returnedToVatDate))
        json.putOpt("Date_Time_Estimated_Return_to_VAT__c", jsonValue(estimatedReturnToVatDate))
        json.putOpt("Date_Time_Cleared__c", jsonValue(clearedDate))
        json.putOpt("Data_Source_Version__c", jsonValue(dataSourceVersion))
        json.putOpt("Birth_ID__c", jsonValue(birthId))
        json.putOpt("Areas_Affected__c", jsonValue(areasAffected))
        json.putOpt("Amount_Type__c", jsonValue(amountType))
        json.putOpt("Amount_per_Dose__c", jsonValue(amountPerDose))
        json.putOpt("Age_of_Cow_at_Death__c", jsonValue(ageOfCowAtDeath))
        json.putOpt("Farm__r", farm)
        json.putOpt("RecordType", recordType)
        json.putOpt("External_GUID__c", jsonValue(externalGuid))
        json.putOpt("Parent_GUID__c", jsonValue(parentId))
        json.putOpt("LastModifiedDate", jsonValue(lastModifiedDate))
        json.putOpt("Last_Treatment_Date_Time__c", jsonValue(lastTreatmentDate))
        json.putOpt("X3_Teats__c", jsonValue(threeTeats))
        json.putOpt("Farm__c", farmRecordId)
        json.putOpt("RecordTypeId", recordTypeId)
        return json
    }

    // The names the local queries read (localdb): the animal key of the to-do and return-to-vat
    // lists (ear tag, else birth id) and the estimated return-to-vat date-time.
    val primaryKey: String? get() = animalId
    val fallbackKey: String? get() = birthId
    var isoDateTime: String?
        get() = estimatedReturnToVatDate
        set(value) { estimatedReturnToVatDate = value }

    // ldB (GetDataFromLocalDB reports, withholding lists and comparators): the names they read.
    // A withholding end is the estimated return-to-vat date-time; a WHT treatment points at its
    // primary treatment by Parent_GUID__c. The org's Animal_Treatment__c has no batch fields, so
    // the drugs report finds none.
    var withholdingEndDate: String?
        get() = estimatedReturnToVatDate
        set(value) { estimatedReturnToVatDate = value }
    val treatmentId: String? get() = externalGuid
    val primaryTreatmentId: String? get() = parentId
    val sessionDate: String? get() = lastTreatmentDate
    val dateTime: String? get() = startDate
    val rank: String? get() = startDate
    val value: String? get() = name
    val code: String? get() = animalId
    val checkListId: String? get() = id
    val applicationEndDate: String? get() = endDate
    val otherDrugName: String? get() = otherDrugDetail
    // The start and end use of a non-RVM product (d_2.e, f_2.u): the first use is Last_Treatment_Date_Time__c,
    // the end Date_Time_Cleared__c, the start time Treatment_Start_Date_Time__c.
    var useDate: String?
        get() = lastTreatmentDate
        set(value) { lastTreatmentDate = value }
    val startTime: String? get() = startDate
    // The non-RVM record's page (AppUtils.RecordingsScreen): the estimated end, the completion (which End Use
    // stores) and a use's comment.
    val estimatedEndDate: String? get() = endDate
    val completedDate: String? get() = clearedDate
    val comment: String get() = notes.orEmpty()
    val batchNumber: String? get() = null
    val otherBatchNumber: String? get() = null

    // ldC (GetDataFromLocalDB treatment groups): the treatment's start date-time.
    val treatmentDateTime: String? get() = startDate

    // The sick list's rows (DiaryItemRow, ActionList.2.kt): the record's diagnosis, the cow (its Animal ID, else
    // its Birth ID, as the Diary's sick section names it), the quarters, the disease, the outcome and its dates.
    val Y: String? get() = diagnosticsId
    val h: String? get() = animalId?.takeIf { it.isNotEmpty() } ?: birthId
    val Z: String? get() = areasAffected
    val S: String get() = diseaseCondition.orEmpty()
    val A: String get() = otherDiseaseDetail.orEmpty()
    val q: String get() = outcome.orEmpty()
    val o: String? get() = otherOutcomeDetail
    val r: String? get() = observedDate
    val i: String? get() = startDate
    val p: String? get() = outcomeDate

    companion object {
        /** Parses Animal_Treatment__c soup entries into SObjectRecords holding this class. */
        @JvmField val PARSER: RecordParser = RecordParser(5, 0)
        @JvmField val parser: RecordParser = PARSER
        @JvmField val deserializer: RecordParser = PARSER
    }
}
