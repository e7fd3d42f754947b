package com.application.dairy.diary.paddock.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of a paddock's (Block__c's) history: the paddock, and the land application on it with its products,
 * date, grazing guideline and notes. [clearDate] (ISO date-time) is when the paddock is clear again, [sortDate]
 * the application's time in milliseconds. The history screens hand it on as the back stack entry's "elrinex_model".
 */
open class PaddockHistoryModel(
    @JvmField var elrinexId: String = "",
    @JvmField var elrinexName: String = "",
    @JvmField var elrinexClass: String = "",
    @JvmField var category: String = "",
    @JvmField var products: String = "",
    @JvmField var applicationDate: String = "",
    @JvmField var createdByLastName: String = "",
    @JvmField var mixSheetNumber: String = "",
    @JvmField var status: Int = 0,
    @JvmField var unit: String = "",
    @JvmField var arbCode: String = "",
    @JvmField var grazingGuidelinePeriod: String = "",
    @JvmField var forageHarvestSummary: String = "",
    @JvmField var externalGuid: String? = null,
    @JvmField var allaLixExternalGuid: String? = null,
    @JvmField var notes: String? = null,
    @JvmField var allaLixId: String? = null,
    @JvmField var applicationType: String? = null,
    @JvmField var recordTypeName: String? = null,
    @JvmField var clearDate: String = "",
    @JvmField var lastModifiedBy: String? = null,
    @JvmField var sortDate: Long = 0L,
    @JvmField var active: Boolean = false,
    @JvmField var grazingMeetingElrinexSfId: String? = null,
    @JvmField var area: String? = null,
) : Parcelable {
    // Under the names the land application's paddock row (ActionListKt.elrinexItem) and the note page
    // (AppHelpers.noteEditScreen) read them.
    val recordType: String get() = recordTypeName.orEmpty()
    val lastGrazed: String get() = applicationDate
    val grazedArea: String get() = area.orEmpty()
    val date: String get() = applicationDate
    val note: String get() = notes.orEmpty()
    val type: String? get() = recordTypeName

    /** Whole days since the application, as the paddock list shows them ("" without a date). */
    val daysSinceGrazed: String
        get() = if (applicationDate.isEmpty()) "" else ((System.currentTimeMillis() - sortDate) / 86_400_000L).toString()

    /** Whether the paddock is withholding: its clear date is still ahead. */
    val isWithholding: Boolean
        get() = app.dairy.util.DairyUtils.parseToMillis(clearDate) > System.currentTimeMillis()

    /** The mob that grazed, the unit of the grazed area ("Percentage", "Square Metres") and its value (-1: none). */
    @JvmField var mobName: String? = null
    @JvmField var areaUnit: String = ""
    @JvmField var grazedAreaValue: Int = -1

    /** Whether the note page edits this note (else it adds one to the paddock). */
    @JvmField var isEdit: Boolean = false

    private fun values(): List<Any?> = listOf(elrinexId, elrinexName, elrinexClass, category, products, applicationDate,
        createdByLastName, mixSheetNumber, status, unit, arbCode, grazingGuidelinePeriod, forageHarvestSummary,
        externalGuid, allaLixExternalGuid, notes, allaLixId, applicationType, recordTypeName, clearDate,
        lastModifiedBy, sortDate, active, grazingMeetingElrinexSfId, area, mobName, areaUnit, grazedAreaValue, isEdit)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeList(values())

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PaddockHistoryModel> {
            override fun createFromParcel(source: Parcel): PaddockHistoryModel {
                val v = ArrayList<Any?>().also { source.readList(it, PaddockHistoryModel::class.java.classLoader) }
                return PaddockHistoryModel(v[0] as String, v[1] as String, v[2] as String, v[3] as String, v[4] as String,
                    v[5] as String, v[6] as String, v[7] as String, v[8] as Int, v[9] as String, v[10] as String,
                    v[11] as String, v[12] as String, v[13] as String?, v[14] as String?, v[15] as String?, v[16] as String?,
                    v[17] as String?, v[18] as String?, v[19] as String, v[20] as String?, v[21] as Long, v[22] as Boolean,
                    v[23] as String?, v[24] as String?).apply {
                    mobName = v[25] as String?
                    areaUnit = v[26] as String
                    grazedAreaValue = v[27] as Int
                    isEdit = v[28] as Boolean
                }
            }
            override fun newArray(size: Int): Array<PaddockHistoryModel?> = arrayOfNulls(size)
        }
    }
}
