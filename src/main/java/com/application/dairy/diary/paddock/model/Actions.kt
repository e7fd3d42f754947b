package com.application.dairy.diary.paddock.model

import sobject.jsonValue
import app.sync.RecordParser
import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import sobject.ItemContent

/**
 * Content of a Actions__c record: one property per field, in the order RecordParser (kind 16)
 * reads them. Fields stay null until set; populateJson writes them back under their field names.
 */
data class Actions(
    @JvmField var id: String? = null,
    @JvmField var actionGMP: String? = null,
    @JvmField var title: String? = null,
    @JvmField var type: String? = null,
    @JvmField var active: String? = null,
    @JvmField var completedBy: String? = null,
    @JvmField var startTime: String? = null,
    @JvmField var notes: String? = null,
    @JvmField var farmId: String? = null,
    @JvmField var createdDate: String? = null,
    @JvmField var lastModifiedDate: String? = null,
    @JvmField var farmAspireId: String? = null,
    @JvmField var farm: JSONObject? = null,
    @JvmField var lastModifiedBy: JSONObject? = null,
    @JvmField var gFPDescription: String? = null,
    @JvmField var riskRating: String? = null,
    @JvmField var status: String? = null,
    @JvmField var endTime: String? = null,
    @JvmField var actionType2: String? = null,
    @JvmField var lastModifiedById: String? = null,
    @JvmField var lastUpdatedBy: String? = null,
    @JvmField var lastUpdatedDateTime: String? = null,
    @JvmField var lastModifiedByName: String? = null,
) : ItemContent, Parcelable {
    var targetDate: String?
        get() = endTime
        set(value) { endTime = value }

    // Completing an action (ActionLambda kind 8) writes who completed it under this name.
    var elrinexId: String?
        get() = completedBy
        set(value) { completedBy = value }

    // ldC (GetDataFromLocalDB FEP to-do): an action names the good management practice it
    // carries out; one without is a recommendation.
    val dose: String? get() = actionGMP

    // The completed lists (ActionListKt.2) read Completion_Date__c as completedDate.
    val completedDate: String? get() = startTime

    // The FEP summary gets the action as the back stack entry's "FEP_ACTION": parcelled as its fields' JSON.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(populateJson(JSONObject()).put("Id", id).toString())
    }

    override fun getSObjectType(): String = "Actions__c"

    override fun populateJson(json: JSONObject): JSONObject {
        json.putOpt("Action_GMP__c", jsonValue(actionGMP))
        json.putOpt("Action_Name__c", jsonValue(title))
        json.putOpt("Action_Type__c", jsonValue(type))
        json.putOpt("Active__c", jsonValue(active))
        json.putOpt("Completed_By__c", jsonValue(completedBy))
        json.putOpt("Completion_Date__c", jsonValue(startTime))
        json.putOpt("Description__c", jsonValue(notes))
        json.putOpt("Farm__c", jsonValue(farmId))
        json.putOpt("CreatedDate", jsonValue(createdDate))
        json.putOpt("LastModifiedDate", jsonValue(lastModifiedDate))
        json.putOpt("Farm__r", farm)
        json.putOpt("LastModifiedBy", lastModifiedBy)
        json.putOpt("GFP_Description__c", jsonValue(gFPDescription))
        json.putOpt("Risk_Rating__c", jsonValue(riskRating))
        json.putOpt("Source_Status__c", jsonValue(status))
        json.putOpt("Target_Completion_Date__c", jsonValue(endTime))
        json.putOpt("Type__c", jsonValue(actionType2))
        json.putOpt("LastModifiedById", jsonValue(lastModifiedById))
        json.putOpt("Last_Updated_By__c", jsonValue(lastUpdatedBy))
        json.putOpt("Last_Updated_Date_Time__c", jsonValue(lastUpdatedDateTime))
        return json
    }

    companion object {
        /** Parses Actions__c soup entries into SObjectRecords holding this class. */
        @JvmField val PARSER: RecordParser = RecordParser(16, 0)
        @JvmField val parser: RecordParser = PARSER

        @JvmField val CREATOR = object : Parcelable.Creator<Actions> {
            override fun createFromParcel(source: Parcel): Actions = PARSER.parseFields(JSONObject(source.readString() ?: "{}")) as Actions
            override fun newArray(size: Int): Array<Actions?> = arrayOfNulls(size)
        }
    }
}
