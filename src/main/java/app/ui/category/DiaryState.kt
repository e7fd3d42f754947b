package app.ui.category

import rensator.RensaTor

/**
 * A row of the Reports photo list (DiaryEntriesLoader): the evidence's title, its category's label, its org id
 * ([elrinexId], also [creationDate] as the loader fills it), its Source_System_Id__c ([syncVersionId]), notes, the
 * stored document ([drataNo]) and its date (yyyy-MM-dd).
 */
data class DiaryState(
    @JvmField val diaryName: String,
    @JvmField val category: String,
    @JvmField val elrinexId: String,
    @JvmField val syncVersionId: String,
    @JvmField val creationDate: String,
    @JvmField val notes: String,
    @JvmField val drataNo: RensaTor,
    @JvmField val invoiceDate: String,
)
