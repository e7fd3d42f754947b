package app.elrinex.history

import request.TreatmentRequest
import sobject.SObjectRecord

/**
 * One group of the treatment lists, to-do sections and reports: the diagnosis record of the group
 * (null for a treatment without one) with its treatments, each paired with its doses. [kind],
 * [dueTime] and [dayStart] place the group in a dated list (the due or end time, and the midnight of
 * that day); [withholdingTime], [sortTime], [sortValue] and [count] are what the lists sort and show.
 */
open class SortKey(
    @JvmField val record: SObjectRecord?,
    @JvmField val groups: List<Pair<SObjectRecord, List<TreatmentRequest>>>,
    @JvmField val kind: Int = 0,
    @JvmField val dueTime: Long = 0L,
    @JvmField val dayStart: Long = 0L,
    @JvmField var withholdingTime: Long? = null,
) {
    @JvmField var sortTime: Long = 0L
    @JvmField var sortValue: Long = 0L
    @JvmField var count: Int = 0

    // The names the lists use for the same parts.
    val diagnosis: SObjectRecord? get() = record
    val name: SObjectRecord? get() = record
    val doses: List<Pair<SObjectRecord, List<TreatmentRequest>>> get() = groups
    /** The groups with each pair turned round (doses, treatment), as the withholding lists and reports read them. */
    val records: List<Pair<List<TreatmentRequest>, SObjectRecord>> get() = groups.map { it.second to it.first }
    val estimatedEnd: Long get() = dueTime

    // localdb (GetDataFromLocalDB reports and comparators): the same parts under the names the
    // reports, comparators and key extractors read; a dead-animal record is one of these groups.
    val entries: List<Pair<SObjectRecord, List<TreatmentRequest>>> get() = groups
    val recordKey: List<Pair<SObjectRecord, List<TreatmentRequest>>> get() = groups
    val recordId: List<Pair<SObjectRecord, List<TreatmentRequest>>> get() = groups
    val treatments: List<Pair<SObjectRecord, List<TreatmentRequest>>> get() = groups
    val animal: SObjectRecord? get() = record
    val category: Int get() = kind
    val status: Long get() = dueTime
    val remarks: Long get() = dayStart
    val groupKey: String? get() = (groups.firstOrNull()?.first?.sObject as? treatment.TreatmentRecord)?.primaryKey

    // The swipe card's actions (DoseSubmitAction, TreatmentReturnAction): the diagnosis, each treatment paired with its
    // doses (cq.g_2: d the treatment), and the times the return to vat and the next dose fall on.
    val anchor: SObjectRecord? get() = record
    val primaryRecord: SObjectRecord? get() = record
    val recordPairs: List<cq.g_2> get() = groups.map { cq.g_2(it.first, it.second) }
    val returnTime: Long get() = withholdingTime ?: dueTime
    val treatmentTime: Long get() = dueTime
}
