package com.application.dairy.diary.login.repo

import android.annotation.SuppressLint
import com.application.dairy.diary.login.presentation.SummaryItem
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import com.salesforce.androidsdk.smartstore.store.SmartStore
import exceptions.RepoRefreshException
import app.ui.state.a1_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import app.elrinex.history.AnimalTreatmentQueryCoroutine
import app.elrinex.history.AnimalTreatmentRefresh
import queries.LandReportsQuery
import queries.LastMilkingFrequencyQuery
import queries.LastPopulateTreatmentQuery
import queries.MindaAnimalTreatmentListQuery
import queries.MobListLAQuery
import queries.MobListQuery
import app.elrinex.history.MultiSortComparator
import queries.PaddockApplicationEntryQuery
import queries.PaddockEditQuery
import queries.PaddockQuery
import queries.PhotoDocumentIdQuery
import queries.ProductApplicationEntryQuery
import queries.RecentAnimalTreatmentQuery
import queries.RecentDrugAnimalTreatmentQuery
import queries.RecentlyTreatmentQueryWHT
import queries.RecordPageEntryFDRQuery
import queries.RecordPageEntryQuery
import queries.RecordPageFDRQuery
import queries.RecordPageQuery
import app.elrinex.history.RecordingPageEntryLoader
import queries.SalesforceDocumentQuery
import queries.SickAndMortalityQuery
import app.elrinex.history.SortKey
import treatment.TreatmentRecord
import reports.ReportsData
import app.dairy.util.DairyUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import app.ui.state.*

/**
 * Each run* method builds a query object with this instance as its db and runs it as the
 * withContext block, returning the block's result. Most run on the dispatcher the caller passes
 * in.
 */
open class GetDataFromLocalDB(val store: SmartStore) {

    @SuppressLint("SuspiciousIndentation")
    @Throws(RepoRefreshException::class)
    suspend fun runLandReportsListsQueryOGReports(
        farmId: String,
        aspireId: String,
        recordType: String,
        sickDiseased: Boolean,
        delayedWhp: Int,
        dateTime: a1_2,
        dateRanges: List<AccessDateRangeData>,
    ): Any? {
        // This one always runs on Dispatchers.IO and takes no dispatcher argument, unlike the
        // other run* methods.
        return withContext(
            Dispatchers.IO,
            LandReportsQuery(
                aspireId,
                recordType,
                sickDiseased ,
                db = this,
                activeFarmId = farmId,
                dateTime = dateTime,
                state = delayedWhp,
                dateRanges = dateRanges
            )
        )
    }

    @Throws(RepoRefreshException::class)
    suspend fun runLastMilkingFrequency(
        scope: CoroutineDispatcher,
        farmId: String,
        rvm: String,
        dateRanges: List<AccessDateRangeData>,
    ): Any? {
        return withContext(
            scope,
            LastMilkingFrequencyQuery(rvm, farmId, dateRanges, db = this)
        )

    }

    @Throws(RepoRefreshException::class)
    suspend fun runLastPopulateTreatmentQuery(
        scope: CoroutineDispatcher,
        farmId: String,
        firstTrigger: String,
        secondTrigger: String,
        thirdTrigger: String,
        fourthTrigger: String,
        dateRanges: List<AccessDateRangeData>,
    ): Any? {
        // Arguments are positional, and thirdTrigger comes before secondTrigger here, so swapping
        // them changes which value the query receives.
        return withContext(
            scope, LastPopulateTreatmentQuery(
                firstTrigger,
                farmId,
                thirdTrigger,
                secondTrigger,
                fourthTrigger,
                dateRanges,
                db = this
            )
        )
    }

    @SuppressLint("SuspiciousIndentation")
    @Throws(RepoRefreshException::class)
    suspend fun runMindaAnimalTreatmentListQuery(scope: CoroutineDispatcher, farmId: String): Any? {
        return withContext(scope, MindaAnimalTreatmentListQuery(db = this, farmId))

    }

    suspend fun runMobListQuery(scope: CoroutineDispatcher, farmId: String): Any? {
        return withContext(scope, MobListQuery(db = this, farmId))
    }

    suspend fun runMobListQueryLA(scope: CoroutineDispatcher, farmId: String): Any? {
        return withContext(scope, MobListLAQuery(db = this, farmId))
    }

    @SuppressLint("SuspiciousIndentation")
    @Throws(RepoRefreshException::class)
    fun runNonRvmQuery(aspireId: String, accessDates: List<AccessDateRangeData>): List<SummaryItem> {
        // Single quotes in aspireId are doubled so the value cannot end the SQL string literal
        // early.
        val soupQuery: String = "SELECT {Animal_Treatment__c:_soup} FROM {Animal_Treatment__c} " +
                "WHERE {Animal_Treatment__c:RecordType.Name} IN ('Teat Spray','Non-RVM')\n" +
                " AND {Animal_Treatment__c:Farm__r.Aspire_ID__c} = '${aspireId.replace("'", "''")}' " +
                "AND ({Animal_Treatment__c:Status__c} = 'Treating')" +
                "AND {Animal_Treatment__c:Active__c} = 'true'  " +
                DataManagerUtil.accessDateRangeQuery(
                    dbField = "{Animal_Treatment__c:Treatment_Start_Date_Time__c}",
                    accessDate = accessDates
                ) +
                "AND ({Animal_Treatment__c:__locally_deleted__} = 'false' OR {Animal_Treatment__c:__locally_deleted__} IS NULL)" +
                " ORDER BY {Animal_Treatment__c:Mob_Name__c}"
        // Page size 10000 and only page 0 is read below, so at most 10000 rows are considered.
        val querySpec = QuerySpec.buildSmartQuerySpec(soupQuery, 10000)

        val jsonArray = try {
            // Any store failure is rethrown as RepoRefreshException, with the original as its
            // cause.
            store.query(querySpec, 0)
        } catch (e: Exception) {
            throw RepoRefreshException("Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.", e)
        }
        val parser = TreatmentRecord.parser
        val active = mutableListOf<String>()
        val inactive = mutableListOf<String>()
        for (i in 0 until jsonArray.length()) {
            // Each result row is a JSONArray whose first element is the soup entry. Wrapping it
            // and calling getJSONObject(0) throws if that element is not a JSON object.
            val parsedObject = JSONArray().put((jsonArray.get(i) as JSONArray)[0]).getJSONObject(0)
            val result = parser.parse(parsedObject)
            val record = result.sObject as TreatmentRecord
            // Records without a mob name are skipped and counted in neither list.
            if (!record.mobName.isNullOrEmpty()) {
                val filteredRecords = record.treatmentStartDateTime
                if (!filteredRecords.isNullOrEmpty()) {
                    val treatmentStartDate = filteredRecords ?: ""
                    val treatmentStartDateLong =
                        DairyUtils.parseIsoDateTimeMillis(treatmentStartDate)
                    // current date
                    val currentDate = Instant.ofEpochMilli(Calendar.getInstance().timeInMillis)
                    // treatment date
                    val treatmentDate = Instant.ofEpochMilli(treatmentStartDateLong)

                    // Both instants are converted with the device's default zone, so "today" means
                    // the local calendar day.
                    val zoneId = ZoneId.of(TimeZone.getDefault().id)
                    val resultDate = treatmentDate.atZone(zoneId).toLocalDate()
                    val currentDateLocal = currentDate.atZone(zoneId).toLocalDate()

                    // currentWindow is tomorrow's date. isAfter is true when the treatment started
                    // today or earlier. For example, if today is the 10th, a start on the 10th is
                    // current and a start on the 11th is not.
                    val currentWindow = currentDateLocal
                        .plusDays(1)
                        .atStartOfDay()
                        .toLocalDate()
                    // Treatments that started before tomorrow count as current
                    var isCurrent = false
                    try {
                        isCurrent = currentWindow.isAfter(resultDate)
                    } catch (e: Exception) {
                    }
                    if (isCurrent) {
                        active.add(record.mobName!!)
                    } else {
                        inactive.add(record.mobName!!)
                    }
                } else {
                    // A record with no start date always counts as not current.
                    inactive.add(record.mobName!!)

                }
            }
        }
        // distinctBy keeps the first occurrence, so the order follows the ORDER BY on mob name. A
        // mob with both a current and a future treatment appears in both lists.
        val activeTreatedList = active.distinctBy { it }
        val inActiveTreatedList = inactive.distinctBy { it }
        // Singular label for one mob, plural for more, and an empty label when the list is empty.
        val s1Name: String  =if (activeTreatedList.size == 1) "Non-RVM to End Use" else if (activeTreatedList.size > 1) "Non-RVMs to End Use" else ""
        val s2Name: String  =  if (inActiveTreatedList.size == 1) "Non-RVM to End Use" else if (inActiveTreatedList.size > 1) "Non-RVMs to End Use" else ""

        return listOf(
            SummaryItem(
                activeTreatedList.size.toString(),
                s1Name,
                activeTreatedList,
                "",
                "",
                itemType = 3,
                categoryKey = "nonRvmCurrent"
            ), SummaryItem(
                inActiveTreatedList.size.toString(),
                s2Name,
                inActiveTreatedList,
                "",
                "",
                itemType = 3,
                categoryKey = "nonRvmCurrent"
            )
        )
    }

    @Throws(RepoRefreshException::class)
    suspend fun runElrinexApplicationEntryQuery(scope: CoroutineDispatcher, farmId: String): Any? {
        return withContext(scope, PaddockApplicationEntryQuery(db = this))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runElrinexQuery(scope: CoroutineDispatcher, farmId: String, aspireId: String): Any? {
        return withContext(scope, PaddockQuery(db = this, aspireId, farmId))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runPaddockeditQuery(scope: CoroutineDispatcher, farmId: String): Any? {
        return withContext(scope, PaddockEditQuery(db = this, farmId))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runPhotoDocumentIdQuery(
        scope: CoroutineDispatcher,
        farmId: String,
        aspireId: String,
        aspectId: String,
    ): Any? {
        return withContext(
            scope, PhotoDocumentIdQuery(
                db = this, aspectId, aspireId
            )
        )
    }

    @Throws(RepoRefreshException::class)
    suspend fun runPreviousTreatmentForOutcomeQuery(
        scope: CoroutineDispatcher,
        farmId: String,
        aspireId: String,
        isSick: Boolean,
        firstTrigger: String,
    ): Any? {

        return withContext(
            scope, AnimalTreatmentQueryCoroutine(
                farmId, firstTrigger, isSick, aspireId, db = this
            )
        )
    }

    @Throws(RepoRefreshException::class)
    suspend fun runProductApplicationEntryQuery(
        scope: CoroutineDispatcher,
        farmId: String,
        aspireId: String,
        dateRanges: List<AccessDateRangeData>,
    ): List<Any?> {
        // The query object is expected to fill productApplicationEntry.element while it runs.
        var productApplicationEntry: Ref.ObjectRef<List<Any?>> = Ref.ObjectRef()
        withContext(
            scope,
            ProductApplicationEntryQuery(
                db = this,
                farmId,
                aspireId,
                dateRanges,
                productApplicationEntry = productApplicationEntry
            )
        )

        // Throws NullPointerException if the query never set element. Otherwise the caller gets a
        // new list.
        return productApplicationEntry.element!!.toList()
    }

    @Throws(RepoRefreshException::class)
    suspend fun runRecentAnimalTreatmentQuery(
        scope: CoroutineDispatcher,
        farmId: String,
        aspireId: String,
        dateRanges: List<AccessDateRangeData>,
        isSick: Boolean
    ): Any? {
        return withContext(
            scope, RecentAnimalTreatmentQuery(
                db = this, aspireId, farmId, dateRanges, isSick
            )
        )
    }

    @Throws(RepoRefreshException::class)
    suspend fun runRecentDrugAnimalTreatmentQuery(
        scope: CoroutineDispatcher,
        farmId: String,
        aspireId: String,
        dateRanges: List<AccessDateRangeData>,
    ): Any? {
        return withContext(
            scope, RecentDrugAnimalTreatmentQuery(
                aspireId,
                farmId,
                dateRanges,
                db = this
            )
        )
    }

    @Throws(RepoRefreshException::class)
    suspend fun runRecentlyTreatmentQuery(
        scope: CoroutineDispatcher,
        farmId: String,
        firstTrigger: List<String>,
        secondTrigger: String,
        thirdTrigger: String,
        dateRanges: List<AccessDateRangeData>,
        isSick: Boolean,
        aspectId: String,
    ): Any? {
        return withContext(
            scope, AnimalTreatmentRefresh(
                firstTrigger,
                isSick,
                thirdTrigger,
                secondTrigger,
                dateRanges,
                db = this,
                farmId,
                aspectId
            )
        )
    }

    @Throws(RepoRefreshException::class)
    suspend fun runRecentlyTreatmentQueryWHT(scope: CoroutineDispatcher, farmId: String): Any? {
        return withContext(scope, RecentlyTreatmentQueryWHT(db = this, farmId))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runRecordEntryQuery(scope: CoroutineDispatcher, farmId: String): Any? {
        return withContext(scope, RecordingPageEntryLoader(db = this, farmId))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runRecordPageEntryFDRQuery(scope: CoroutineDispatcher, farmId: String): Any? {
        return withContext(scope, RecordPageEntryFDRQuery(db = this, farmId))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runRecordPageEntryQuery(scope: CoroutineDispatcher, farmId: String, aspireId: String): Any? {
        return withContext(scope, RecordPageEntryQuery(db = this, farmId, aspireId))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runRecordPageFDRQuery(scope: CoroutineDispatcher, farmId: String): Any? {
        return withContext(scope, RecordPageFDRQuery(db = this, farmId))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runRecordPageQuery(scope: CoroutineDispatcher, farmId: String, aspireId: String): Any? {
        return withContext(scope, RecordPageQuery(db = this, aspireId, farmId))
    }


    @SuppressLint("SuspiciousIndentation")
    @Throws(RepoRefreshException::class)
    suspend fun runReportsAnimalListQuery(
        farmId: String,
        aspireId: String,
        recordType: String,
        sickDiseased: Boolean,
        dateRanges: List<AccessDateRangeData>,
        scope: CoroutineDispatcher,

        ): Pair<Long, ReportsData> {

        // Every item below is read through records.first().second, which throws if an item's
        // records list is empty.
        val records = filterDeadAnimals(
            scope,
            farmId,
            aspireId,
            recordType,
            sickDiseased,
            dateRanges,
            false
        )

        val natoList = records
            .filter {
                // Keeps only records whose review time falls before the last second of the current
                // month.
                val record = it.records.first().second
                val treatment = record.sObject as TreatmentRecord

                val review = treatment.reviewDate ?: ""
                val reviewTime = DairyUtils.parseIsoDateTimeMillis(review)

                // Last second of the current month
                val lastDayEndOfMonth = Calendar.getInstance().apply {
                    // Move to next month first, then to the 1st at 00:00:00.000, then step back
                    // one second. This gives 23:59:59 on the last day of the current month
                    // whatever its length. For example, now in January gives 1 February 00:00:00
                    // minus 1s, which is 31 January 23:59:59.
                    add(Calendar.MONTH, 1)
                    set(Calendar.DAY_OF_MONTH, getActualMinimum(Calendar.DAY_OF_MONTH))
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    add(Calendar.SECOND, -1)
                }

                val givenReviewTime = Calendar.getInstance().apply {
                    timeInMillis = reviewTime
                }

                // reviewTime must be before the end of the current month
                givenReviewTime.before(lastDayEndOfMonth)
            }

        // Sorting happens before groupBy, so each group keeps the MultiSortComparator(2) order.
        // Key order follows each group's first appearance.
        val milkList = records
            .filter {
                val treatment = (it.records.first().second.sObject as TreatmentRecord)
                !treatment.groupName.isNullOrEmpty()
            }
            .sortedWith(MultiSortComparator(2))
            .groupBy { (((it.records.first().second.sObject as TreatmentRecord).groupName!!)) }
            .toMutableMap()

        // Only records without a groupName that have a fallbackGroupName. In the merge below, a
        // fallback group whose name already exists in milkList is dropped as a whole rather than
        // merged.
        val preMovementList = records
            .filter {
                val treatment = it.records.first().second.sObject as TreatmentRecord
                treatment.groupName.isNullOrEmpty() &&
                        !treatment.fallbackGroupName.isNullOrEmpty()
            }
            .sortedWith(MultiSortComparator(3))
            .groupBy { (((it.records.first().second.sObject as TreatmentRecord).fallbackGroupName!!)) }
            .toMutableMap()

        // Add preMovement groups into milkList (append, do not replace)
        preMovementList.forEach { (key, value) ->
            milkList.putIfAbsent(key, value)
        }

        // byMob holds the merged map; groups holds the monthly review counts.
        val reportsData = ReportsData()
        reportsData.byMob = milkList

        val groups = mutableListOf<Pair<String, Double>>()
        // Current system date
        val currentDate = Calendar.getInstance()

        // Date format
        val sdf = SimpleDateFormat("yyyy-MM")


        // Count reviewed records per month; records dated after now get a blank key and are dropped
        val groupedByWhp: Map<String, List<SortKey>> = natoList
            .groupBy { item ->
                val treatment = item.records.first().second.sObject as TreatmentRecord
                // The formatted date is parsed with the "yyyy-MM" pattern, which reads only the
                // year and month. The resulting date is the 1st of that month at 00:00 in the
                // default zone.
                val formattedDate = DairyUtils.formatIsoToDate(
                    treatment.reviewDate
                )

                // Parse date string into Date object
                val date = sdf.parse(formattedDate)
                val recordDate = Calendar.getInstance().apply {
                    time = date
                }

                // Extract year/month from formatted date
                val recordYear = recordDate.get(Calendar.YEAR)
                val recordMonth = recordDate.get(Calendar.MONTH)

                // Because the parsed date is the 1st at midnight, the current month passes the
                // after() check. For example, mid-May gives a review in May the key "YYYY-05".
                // Later months get "" and are filtered out.
                if (!recordDate.after(currentDate) &&
                    (recordYear != currentDate.get(Calendar.YEAR) ||
                            recordMonth <= currentDate.get(Calendar.MONTH))
                ) {
                    // Year and month of the formatted date
                    formattedDate.substring(0, 7)
                } else {
                    ""
                }
            }
            .filterKeys { key ->
                key.isNotBlank()
            }

        // Groups are added in the order their month first appears in natoList, not sorted by
        // month.
        groupedByWhp.forEach { (month, list) ->
            groups += Pair(month, list.size.toDouble())
        }

        reportsData.groups = groups
        // ================= Total Count =================
        val countRet = if (reportsData.byMob.isNotEmpty()) {
            0L
        } else {
            (runTreatmentsCountQuery(farmId, dateRanges) as Number).toLong()
        }

        return Pair(countRet, reportsData)
    }

    @Throws(RepoRefreshException::class)
    suspend fun runSalesforceDocument(
        scope: CoroutineDispatcher,
        farmId: String,
        dateRanges: List<AccessDateRangeData>,
    ): Any? {
        return withContext(
            scope, SalesforceDocumentQuery(db = this, farmId, dateRanges)
        )
    }


    @SuppressLint("SuspiciousIndentation")
    @Throws(RepoRefreshException::class)
    suspend fun runSickAndMortalityQuery(
        scope: CoroutineDispatcher,
        farmId: String,
        aspireId: String,
        dateRanges: List<AccessDateRangeData>,
    ): Any? {
        return withContext(
            scope, SickAndMortalityQuery(
                aspireId,
                farmId,
                dateRanges,
                db = this
            )
        )
    }


}
