package com.application.dairy.diary.login.repo

import android.annotation.SuppressLint
import com.application.dairy.diary.login.presentation.SummarySection
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import errors.RepoRefreshException
import history.DateRangeQueryBuilder
import app.elrinex.history.MultiSortComparator
import history.PhotoIdBlock
import app.elrinex.history.SortKey
import app.elrinex.history.SortKeyExtractor
import history.StoreStatusBlock
import history.SummaryPageBlock
import history.SyncSalesBlock
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONArray
import sobject.SObjectRecord
import state.StateHolder
import storage.LocalStore
import storage.StoreQuery
import treatment.Diagnostic
import treatment.TreatmentRecord
import app.dairy.util.DairyUtils
import app.withholding.WithholdingCalculator

/**
 * This class is responsible for getting the Summary data from repository
 */
class GetDataFromLocalDB(val store: LocalStore) {

    /**
     * Builds the "sick" summary from active General treatments whose outcome is Sick, that are not
     * locally deleted, and that fall inside the access date ranges. Each animal is shown by its
     * holding units, or by its observed date when it has none.
     */
    @SuppressLint("SuspiciousIndentation")
    fun runSickQuery(farmId: String, accessDatesList: List<AccessDateRangeData>): SummarySection {
        val getResult = try {
            // Single quotes in farmId are doubled so the ID stays inside the SQL string literal.
            // Only page 0 is read, with a page size of 10000.
            store.query(
                StoreQuery(
                    "SELECT {Animal_Treatment__c:_soup} FROM {Animal_Treatment__c} " +
                            "WHERE {Animal_Treatment__c:RecordType.Name} = 'General' " +
                            "AND {Animal_Treatment__c:Farm__r.Aspire_ID__c} = '${farmId.replace("'", "''")}' AND " +
                            "{Animal_Treatment__c:Sick_and_Diseased_Outcome__c} = 'Sick' AND {Animal_Treatment__c:Active__c} = 'true'  "
                            + DataManagerUtil.accessDateRangeQuery("{Animal_Treatment__c:Sick_and_Diseased_Observed_Date__c}",accessDatesList)
                            + "AND ({Animal_Treatment__c:__locally_deleted__} = 'false' OR {Animal_Treatment__c:__locally_deleted__} IS NULL) " +
                            "AND {Animal_Treatment__c:Sick_and_Diseased_Observed_Date__c} IS NOT NULL " +
                            "AND {Animal_Treatment__c:Sick_and_Diseased_Outcome__c} IS NOT NULL " +
                            "ORDER BY {Animal_Treatment__c:Animal_ID__c}, " +
                            "{Animal_Treatment__c:Birth_ID__c}"
                    , 10000), 0
            )
        } catch (e: Exception) {
            // Any store failure is rethrown as RepoRefreshException with the original as its
            // cause.
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }
        val jsonArray: JSONArray = getResult
        val parser = TreatmentRecord.parser
        val holdingUnits: MutableList<String> = ArrayList()
        val observedDateTimes: MutableList<String> = ArrayList()
        var i = 0
        val length = jsonArray.length()
        while (i < length) {
            // Element 0 of each result row is the stored soup. It is wrapped in a fresh
            // one-element array before parsing.
            val singleItem = JSONArray()
            val sObjectRecord: TreatmentRecord =
                parser.parse(singleItem.put((jsonArray.get(i) as JSONArray).get(0)).getJSONObject(0)).sObject as TreatmentRecord
            if (sObjectRecord.holdingUnits.isNullOrEmpty()) {
                observedDateTimes.add(sObjectRecord.observedDate.toString())
            } else {
                holdingUnits.add(sObjectRecord.holdingUnits.toString())
            }
            i++
        }
        // This deduplicates while keeping first-seen order, and only then sorts.
        val filteredunitList1: MutableList<String> = ArrayList()
        for (item in holdingUnits) {
            if (!filteredunitList1.contains(item)) {
                filteredunitList1.add(item)
            }
        }
        val list1 = filteredunitList1.toList()
            .sortedWith(MultiSortComparator(4))
            .toList()
        val filteredunitList2: MutableList<String> = ArrayList()
        for (item in observedDateTimes) {
            if (!filteredunitList2.contains(item)) {
                filteredunitList2.add(item)
            }
        }
        val list2 = filteredunitList2.toList()
            .sortedWith(
                compareBy(
                    SortKeyExtractor.keyExtractor20,
                    SortKeyExtractor.keyExtractor21,
                    SortKeyExtractor.keyExtractor22
                )
            )
            .toList()
        // Holding-unit entries come first, then date entries. The count is the sum of both
        // distinct lists.
        val distinctList: MutableList<String> = ArrayList<String>()
        distinctList.addAll(list1)
        distinctList.addAll(list2)
        val size = distinctList.size
        val isss = size.toString()
        // The title is singular for 1 and plural above 1. It is empty when nothing matched.
        return SummarySection(
            isss,
            if (size == 1) "Sick Animal Observed" else if (size > 1) "Sick Animals Observed" else "",
            distinctList, "", "", viewType = 1, sectionKey = "sickCurrent"
        )
    }


    /**
     * Runs StoreStatusBlock on the given dispatcher and suspends until it finishes.
     */
    suspend fun runStoreStatus(
        defaultDisp: StateHolder<Any>?,
        defaultDispatcher: CoroutineDispatcher, ) {
        withContext(defaultDispatcher, StoreStatusBlock(this, defaultDisp))
    }

    /**
     * The result is delivered through the StateHolder rather than returned.
     */
    suspend fun runSummaryPageQuery(
        defaultDispatcher: CoroutineDispatcher,
        farmId: String ,
        dateRange: String,
        result: StateHolder<Any?>?
        ) {
        withContext(
            defaultDispatcher,
            SummaryPageBlock(result ,this, farmId,dateRange)
        )
    }

    @SuppressLint("SuspiciousIndentation")
    fun runToDoReturnToVatQuery(farmId: String, accessDatesList: List<AccessDateRangeData>, isforOverDue: Boolean): List<SummarySection> {
        // This flag lives outside the loop. Every branch at the end of an iteration resets it to
        // false, so each pass starts false and only becomes true when the current record has
        // holding units.
        var isForHoldingList = false
        var query = DateRangeQueryBuilder.buildQuery(farmId, accessDatesList)
        query += "AND ( at.{Animal_Treatment__c:Status__c} = 'Withholding' OR " +
                "at.{Animal_Treatment__c:Status__c} = 'Treating') "
        val jsonArray1: JSONArray = try {
            store.query(StoreQuery(query, 10000), 0)
        } catch (e: Exception) {
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }
        // Rows are limited to Withholding or Treating status by the query, and they are split into
        // those two lists below.
        val treatmentListPair = getAllTreatmentsFromQuery(jsonArray1)
        val witholdList: MutableList<SortKey> = ArrayList()
        for (item in treatmentListPair) {
            val status = (item.doses.first().first as SObjectRecord).sObject as TreatmentRecord
            // Status must be non-null here, or the !! throws. A record with any other status lands
            // in neither list.
            if (status.status!! == "Withholding") {
                witholdList.add(item)
            }
        }
        val withholdingList: List<SortKey> = witholdList.toList()
        val treatingList: MutableList<SortKey> = ArrayList()
        for (item in treatmentListPair) {
            val status = (item.doses.first().first as SObjectRecord).sObject as TreatmentRecord
            if (status.status!! == "Treating") {
                treatingList.add(item)
            }
        }
        val treatingsortedList: List<SortKey> = treatingList.toList()
        val stringsHolding: MutableList<Pair<String, Long>> = ArrayList()
        val stringsDate: MutableList<Pair<String, Long>> = ArrayList()
        val itemsStringsHolding: MutableList<Pair<String, Long>> = ArrayList()
        val itemsStringsDate: MutableList<Pair<String, Long>> = ArrayList()
        var overDueCount = 0
        val withholdingiterator = withholdingList.iterator()
        var withHoldingList: MutableList<SortKey>
        var treatingList1: MutableList<SortKey>
        var latestWitholdingDate: Long
        var latestTreatingDate: Long
        var latestPopuoutisoTime: Long
        while (withholdingiterator.hasNext()) {
            val currentItem = withholdingiterator.next()

            val ratingD = Calendar.getInstance()
            var tz = TimeZone.getTimeZone(TimeZone.getDefault().id)
            ratingD.setTimeZone(tz)
            val treatment = (currentItem.doses.first().first as SObjectRecord).sObject as TreatmentRecord
            // The grouping key is the holding-unit string when present, otherwise the observed
            // date. Later matching compares records on the same field as the key.
            val uniqueUnit = if (!treatment.holdingUnits.isNullOrEmpty()) {
                isForHoldingList = true
                treatment.holdingUnits ?: ""
            } else {
                treatment.observedDate ?: ""
            }
            // Despite its name, this collects the Treating records that share the current key.
            withHoldingList = ArrayList<SortKey>()
            for (item1 in treatingsortedList) {
                val recordLookup = (item1.doses.first().first as SObjectRecord).sObject as TreatmentRecord
                if (isForHoldingList) {
                    if (recordLookup.holdingUnits.equals(uniqueUnit, false)) {
                        withHoldingList.add(item1)
                    }
                } else if (recordLookup.observedDate.equals(uniqueUnit, false)) {
                    withHoldingList.add(item1)
                }
            }
            // Fill in a missing end date-time on matching treating records from their dose schedule
            for (recordLookup11 in withHoldingList) {
                val dose = (recordLookup11.doses.first().first as SObjectRecord).sObject as TreatmentRecord
                if (dose.isoDateTime.isNullOrEmpty()) {
                    val subList = ArrayList<SObjectRecord>(recordLookup11.doses.size)
                    for (entry in recordLookup11.doses) {
                        subList.add(entry.first as SObjectRecord)
                    }
                    val treatmentsList = WithholdingCalculator.expandTreatments(subList)
                    val doseRecord = (recordLookup11.doses.first().first as SObjectRecord).sObject as TreatmentRecord
                    // The end time is computed from the last expanded dose, together with the
                    // record's Diagnostic when one is attached.
                    val doses = treatmentsList.last()
                    val computeEndFromMetrics = WithholdingCalculator.instance.computeEndFromMetrics(doses, recordLookup11.record?.sObject as Diagnostic?)
                    var isodate: String
                    try {
                        val instant: java.time.Instant = java.time.Instant.ofEpochMilli(computeEndFromMetrics)
                        val zoneId: java.time.ZoneId =
                            java.time.ZoneId.of(TimeZone.getDefault().id)
                        val zonedDateTime: java.time.ZonedDateTime =
                            java.time.ZonedDateTime.ofInstant(instant, zoneId)
                        // The Z pattern writes the offset without a colon (for example +1200), the
                        // same form as the +0000 offsets used in the queries.
                        val formatter: java.time.format.DateTimeFormatter =
                            java.time.format.DateTimeFormatter.ofPattern(
                                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                            )
                        isodate = formatter.format(zonedDateTime)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isodate = ""
                    }
                    // This writes back into the record held by the shared list, so later passes
                    // see the filled value and do not recompute it. A formatting failure stores an
                    // empty string.
                    doseRecord.isoDateTime = isodate
                }
            }
            // Despite its name, this collects the Withholding records that share the current key,
            // including the current record itself.
            treatingList1 = ArrayList<SortKey>()
            for (item1 in withholdingList) {
                val rec = (item1.doses.first().first as SObjectRecord).sObject as TreatmentRecord
                if (isForHoldingList) {
                    if (rec.holdingUnits.equals(uniqueUnit, false)) {
                        treatingList1.add(item1)
                    }
                } else if (rec.observedDate.equals(uniqueUnit, false)) {
                    treatingList1.add(item1)
                }
            }
            // This fills the current record's end time in the same way. Any failure here is
            // printed and skipped, leaving isoDateTime as it was.
            try {
                val treatment1 = (currentItem.doses.first().first as SObjectRecord).sObject as TreatmentRecord
                if (treatment1.isoDateTime.isNullOrEmpty()) {
                    val recordsTreatment = ArrayList<SObjectRecord>(currentItem.doses.size)
                    for (entry in currentItem.doses) {
                        recordsTreatment.add(entry.first as SObjectRecord)
                    }
                    val expanded = WithholdingCalculator.expandTreatments(recordsTreatment)
                    val isoTreat = (currentItem.doses.first().first as SObjectRecord).sObject as TreatmentRecord
                    val doses1 = expanded.last()
                    val dueEpoch = WithholdingCalculator.instance.computeEndFromMetrics(doses1, currentItem.record?.sObject as Diagnostic?)
                    val isoStr: String = try {
                        val instant: java.time.Instant = java.time.Instant.ofEpochMilli(dueEpoch)
                        val zoneId: java.time.ZoneId = java.time.ZoneId.of(TimeZone.getDefault().id)
                        val dt = java.time.ZonedDateTime.ofInstant(
                            instant,
                            zoneId
                        )
                        val formatter: java.time.format.DateTimeFormatter =
                            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        formatter.format(dt)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    isoTreat.isoDateTime = isoStr
                }
            } catch (re: Exception) {
                re.printStackTrace()
            }
            if (withHoldingList.isNotEmpty()) {
                // The Long.MIN_VALUE seed lets any parsed time win. An empty group gives 0
                // instead.
                var latest: Long = Long.MIN_VALUE
                for (rec in withHoldingList) {
                    val t = (rec.doses.first().first as SObjectRecord).sObject as TreatmentRecord
                    val p: Long = DairyUtils.parseIsoDateTimeMillis(t.isoDateTime ?: "")
                    if (latest < p) {
                        latest = p
                    }
                }
                latestWitholdingDate = latest
            } else {
                latestWitholdingDate = 0
            }
            if (treatingList1.isNotEmpty()) {
                var latest1: Long = Long.MIN_VALUE
                for (rec1 in treatingList1) {
                    val t1 = (rec1.doses.first().first as SObjectRecord).sObject as TreatmentRecord
                    val p1 = DairyUtils.parseIsoDateTimeMillis(t1.isoDateTime ?: "")
                    if (latest1 < p1) {
                        latest1 = p1
                    }
                }
                latestTreatingDate = latest1
            } else {
                latestTreatingDate = 0
            }
            val posoutisoDateTimeStr = treatment.isoDateTime ?: ""
            latestPopuoutisoTime = DairyUtils.parseIsoDateTimeMillis(posoutisoDateTimeStr)
            // The nested comparisons amount to the maximum of the three times. With withholding 5,
            // treating 8 and own 6, the result is 8.
            if (latestWitholdingDate > latestTreatingDate) {
                if (latestWitholdingDate > latestPopuoutisoTime) {
                    latestPopuoutisoTime = latestWitholdingDate
                }
            } else if (latestTreatingDate > latestPopuoutisoTime) {
                latestPopuoutisoTime = latestTreatingDate
            }
            // Both -1 and 0 are taken as "no usable time", and the current time is used instead.
            if (latestPopuoutisoTime == (-1).toLong() || latestPopuoutisoTime == 0L) {
                latestPopuoutisoTime = ratingD.getTimeInMillis()
            }
            val curEpoch = java.util.Calendar.getInstance()
            curEpoch.setTimeInMillis(latestPopuoutisoTime)
            curEpoch.set(java.util.Calendar.MILLISECOND, 0)
            curEpoch.set(java.util.Calendar.SECOND, 0)
            curEpoch.set(java.util.Calendar.MINUTE, 0)
            curEpoch.set(java.util.Calendar.HOUR_OF_DAY, 0)
            // A key is overdue when now is at or after its latest end time. overDueCount counts
            // each withholding record, even when its key repeats, while the listed keys are
            // deduplicated.
            if (DairyUtils.isNowAtOrAfter(latestPopuoutisoTime)) {
                ++overDueCount
                if (isForHoldingList) {
                    stringsHolding.add(Pair(uniqueUnit, latestPopuoutisoTime))
                    isForHoldingList = false
                } else {
                    stringsDate.add(Pair(uniqueUnit, latestPopuoutisoTime))
                    isForHoldingList = false
                }
            } else {
                if (isForHoldingList) {
                    isForHoldingList = false
                    itemsStringsHolding.add(Pair(uniqueUnit, latestPopuoutisoTime))
                } else {
                    isForHoldingList = false
                    itemsStringsDate.add(Pair(uniqueUnit, latestPopuoutisoTime))
                }
            }
        }
        // Holding-unit keys and date keys are sorted separately, and in each section the
        // holding-unit keys are listed before the date keys.
        val withHoldingListSorted: List<Pair<String, Long>> = stringsHolding
            .sortedWith(MultiSortComparator(5))
            .toList()
        val withHoldingListSortedDateIssue: List<Pair<String, Long>> = stringsDate
            .sortedWith(
                compareBy(
                    SortKeyExtractor.keyExtractor25,
                    SortKeyExtractor.keyExtractor26,
                    SortKeyExtractor.keyExtractor27
                )
            )
            .toList()
        val treatingListWithHoldingListSorted: List<Pair<String, Long>> = itemsStringsHolding
            .sortedWith(MultiSortComparator(6))
            .toList()
        val treatingListWithHoldingListSortedDateIssue: List<Pair<String, Long>> = itemsStringsDate
            .sortedWith(
                compareBy(
                    SortKeyExtractor.keyExtractor28,
                    SortKeyExtractor.keyExtractor29,
                    SortKeyExtractor.keyExtractor24
                )
            )
            .toList()
        val distinctList: MutableList<String> = ArrayList()
        val toreturn1 = ArrayList<String>(withHoldingListSorted.size)
        for (item3 in withHoldingListSorted) {
            toreturn1.add(item3.first)
        }
        // Duplicates are dropped while keeping the first occurrence, so the sorted order survives.
        val tk: MutableList<String> = ArrayList<String>()
        for (item in toreturn1) {
            if (!tk.contains(item)) {
                tk.add(item)
            }
        }
        distinctList.addAll(tk)
        val toreturn2 = ArrayList<String>(withHoldingListSortedDateIssue.size)
        for (item2 in withHoldingListSortedDateIssue) {
            toreturn2.add(item2.first)
        }
        val tk2: MutableList<String> = ArrayList<String>()
        for (item in toreturn2) {
            if (!tk2.contains(item)) {
                tk2.add(item)
            }
        }
        distinctList.addAll(tk2)
        val returnToList: MutableList<String> = ArrayList()
        val returnToW = ArrayList<String>(treatingListWithHoldingListSorted.size)
        for (item4 in treatingListWithHoldingListSorted) {
            returnToW.add(item4.first)
        }
        val tkk: MutableList<String> = ArrayList<String>()
        for (item in returnToW) {
            if (!tkk.contains(item)) {
                tkk.add(item)
            }
        }
        returnToList.addAll(tkk)
        val returnToWD = ArrayList<String>(treatingListWithHoldingListSortedDateIssue.size)
        for (item5 in treatingListWithHoldingListSortedDateIssue) {
            returnToWD.add(item5.first)
        }
        val tkkk: MutableList<String> = ArrayList<String>()
        for (item in returnToWD) {
            if (!tkkk.contains(item)) {
                tkkk.add(item)
            }
        }
        returnToList.addAll(tkkk)
        val i = distinctList.size
        val animalscount = i.toString()
        val dope = returnToList.size
        val curStr = dope.toString()
        val summarySections: MutableList<SummarySection> = ArrayList()
        // The first section holds the overdue keys and carries the overdue label. The second holds
        // the keys not yet due. Both share the sectionKey and the title wording. The title is
        // empty when the count is 0.
        val withHoldingSection = SummarySection(
            animalscount,
            if (i == 1) "Animal to Return to Vat" else if (i > 1) "Animals to Return to Vat" else "",
            distinctList,
            if (overDueCount > 0) (if (overDueCount == 1) "ANIMAL OVERDUE" else "ANIMALS OVERDUE") else "", "",
            viewType = 0, sectionKey = "atWithhold"
        )
        val treatingSection =
            SummarySection(curStr, if (dope == 1) "Animal to Return to Vat" else if (dope > 1) "Animals to Return to Vat" else "" ,returnToList, "", "", viewType = 0, sectionKey = "atWithhold")
        summarySections.add(withHoldingSection)
        summarySections.add(treatingSection)
        return summarySections
    }

    @SuppressLint("SuspiciousIndentation")
    suspend fun runTreatmentsCountQuery(
        farmId: String,
        accessDatesList: List<AccessDateRangeData>
    ): Long {
        // The cutoff is the most recent 31 May that lies more than a year before now.
        // Calendar.MONTH counts from 0, so "< 5" means January to May and 4 is May. Run in August,
        // the cutoff is 31 May of the previous year. Run in March, or on any day in May, it is 31
        // May two years earlier.
        val cutoffCal: java.util.Calendar = java.util.Calendar.getInstance()
        cutoffCal.add(java.util.Calendar.YEAR, -1)
        if (cutoffCal.get(java.util.Calendar.MONTH) < 5) {
            cutoffCal.add(java.util.Calendar.YEAR, -1)
        }
        // The month is set before getActualMaximum, so the day becomes May's last day (31), not
        // the last day of the starting month.
        cutoffCal.set(java.util.Calendar.MONTH, 4)
        cutoffCal.set(java.util.Calendar.DAY_OF_MONTH, cutoffCal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH))
        val sdf: java.text.SimpleDateFormat = java.text.SimpleDateFormat("yyyy-MM-dd")
        // Only the date comes from the calendar, formatted in the device zone. The 11:00 time and
        // the +0000 offset are appended as fixed text.
        val cutoff: String =
            sdf.format(cutoffCal.getTimeInMillis()) + "T11:00:00.000+0000"

        val query: String =
            "SELECT COUNT(at.{Animal_Treatment__c:Id}) " +
                    "FROM {Animal_Treatment__c} at " +
                    "WHERE at.{Animal_Treatment__c:Farm__r.Aspire_ID__c} = '" + farmId.replace("'", "''") + "' " +
                    "AND at.{Animal_Treatment__c:RecordType.Name} = 'General' " +
                    "AND (at.{Animal_Treatment__c:Treatment_Start_Date_Time__c} BETWEEN '" + cutoff + "' and '4000-12-30') " +
                    "AND (at.{Animal_Treatment__c:Sick_and_Diseased_Outcome__c} IS NULL OR at.{Animal_Treatment__c:Sick_and_Diseased_Outcome__c} = 'Treatment Added' ) " +
                    "AND {Animal_Treatment__c:Status__c} not in ('Collected Dead','Culled','Buried on Farm','Other','Sold','Pet Food','Dried Off') " +
                    "AND at.{Animal_Treatment__c:Drug_Name_DD_App__c} IS NOT NULL AND at.{Animal_Treatment__c:Active__c} = 'true'  " +
                    DataManagerUtil.accessDateRangeQuery(
                        "at.{Animal_Treatment__c:Treatment_Start_Date_Time__c}",
                        accessDatesList, true
                    ) +
                    "AND (at.{Animal_Treatment__c:__locally_deleted__} = 'false' OR at.{Animal_Treatment__c:__locally_deleted__} IS NULL) "
        val res: JSONArray = try {
            store.query(StoreQuery(query, 10000), 0)
        } catch (e: Exception) {
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }

        val jsonArray: JSONArray = res
        // The count is read from row 0, column 0 and must arrive as a Long. Any other numeric type
        // fails the cast.
        return (jsonArray.get(0) as JSONArray).get(0) as Long
    }

    /**
     * Runs SyncSalesBlock on the given dispatcher. The dispatcher is also handed to the block
     * itself.
     */
    suspend fun syncSalesDocumenRecords(
        defaultDispatcher: CoroutineDispatcher, result: StateHolder<Any?>,
        farmId: String, animalIds: List<String>) {
        withContext(
            defaultDispatcher,
            SyncSalesBlock(this, defaultDispatcher, farmId, animalIds, result)
        )
    }

    /**
     * Returns whatever PhotoIdBlock produces on the given dispatcher.
     */
    suspend fun runPhotoDocumentIdQuery(defaultDispatcher: CoroutineDispatcher,
        farmId: String): Any? {
      return  withContext(
            defaultDispatcher,
            PhotoIdBlock(this)
        )
    }

}
