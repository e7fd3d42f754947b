package com.application.dairy.diary.login.repo

import android.annotation.SuppressLint
import `is`.b_2
import actiondata.ActionsDeserializer
import com.application.dairy.diary.login.presentation.DashboardAlert
import com.application.dairy.diary.paddock.model.Actions
import com.application.dairy.diary.utils.AccessDateRangeData
import cp.i_2
import cp.s_2
import dateformat.toNzFormat
import dateformat.toYearMonthFormat
import dq.p_2
import gs.g_2
import gs.m
import gs.r_2
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import localqueries.DeadAnimalRecord
import localqueries.EstimatedRtvQueryTask
import localqueries.FarmSeasonEntryQueryTask
import localqueries.FarmUserSettingsSummaryQueryTask
import localqueries.FarmsQueryTask
import localqueries.FarmsSettingsQueryTask
import localqueries.FarmsWithoutGroupQueryTask
import localqueries.FepActionsListQueryTask
import localqueries.FetchFeedDocumentsTask
import localqueries.LaListEntryQueryTask
import localqueries.LaReasonForUseQueryTask
import localqueries.LaTreatmentQueryTask
import localqueries.LaWindSpeedQueryTask
import app.elrinex.history.SortComparator
import localqueries.buildLaCountQuery
import org.json.JSONArray
import records.RecordWrapper
import repoerrors.RepoRefreshException
import reports.DrugsReport
import resultutils.partitionResults

/**
 * Runs queries against the local store and shapes the results for reports and dashboard alerts.
 * Each task-based method runs its task as the block of withContext on the given dispatcher and
 * returns the result untyped.
 */
class GetDataFromLocalDB(val store: s_2) {

    @SuppressLint("SuspiciousIndentation")
    @Throws(RepoRefreshException::class)
    suspend fun runDrugsReportsQuery(
        farmID: String,
        farmName: String,
        searchString: String,
        isAssignedTo: Boolean,
        dateRanges: List<AccessDateRangeData>,
        scope: CoroutineDispatcher
    ): Pair<Long, DrugsReport> {
        val deadAnimals = filterDeadAnimals(
            scope,
            farmID,
            farmName,
            searchString,
            isAssignedTo,
            dateRanges,
            true
        )
        val drugs = mutableListOf<DeadAnimalRecord>()

        // One entry per treatment
        deadAnimals.forEach {
            // A record with no treatments adds nothing, so every record built here holds exactly
            // one treatment and first() below is always that one.
            it.treatments.forEach { treatment ->
                drugs.add(
                    DeadAnimalRecord(
                        it.animal,
                        listOf(treatment),
                        it.category,
                        it.status,
                        remarks = it.remarks
                    )
                )
            }
        }

        // "Now" is taken in the Auckland zone, but each treatment month below is parsed in the
        // device default zone.
        val currentDate = Calendar.getInstance(TimeZone.getTimeZone("Pacific/Auckland"))

        // Keep treatments dated no later than the current month
        val filteredDrugsList = drugs.filter { drug ->

            val simpleDateFormat = SimpleDateFormat("yyyy-MM")

            // After trimming to year-month, the parsed date is the 1st of that month. A treatment
            // ending this month is kept and one ending next month is dropped.
            val treatmentAppEndDate = drug.treatments.first().first.record.applicationEndDate.toYearMonthFormat()

            val treatmentDate = simpleDateFormat.parse(treatmentAppEndDate)

            val treatmentDateClone = Calendar.getInstance().also {
                it.time = treatmentDate
            }

            !(treatmentDateClone.after(currentDate) || (treatmentDateClone.get(Calendar.YEAR) == currentDate.get(
                Calendar.YEAR
            ) && treatmentDateClone.get(Calendar.MONTH) > currentDate.get(
                Calendar.MONTH
            )))
        }

        // Number of distinct batches per drug
        val groupedReports = filteredDrugsList.groupBy {
            // An empty or null drug name falls back to otherDrugName. Batch numbers below use the
            // same fallback.
            it.treatments.first().first.record.drugName
                .takeUnless { chemicalName -> chemicalName.isNullOrEmpty() }
                ?: it.treatments.first().first.record.otherDrugName
        }.map {
            Pair(
                it.key ?: "",
                it.value.distinctBy {
                    it.treatments.first().first.record.batchNumber
                        .takeUnless { chemicalBatch -> chemicalBatch.isNullOrEmpty() }
                        ?: it.treatments.first().first.record.otherBatchNumber
                }.size.toDouble()
            )
        }

        // sortedWith is stable, so the later comparator sets the main order and the earlier one
        // only breaks its ties.
        val sortedGroupedReports = groupedReports
            .sortedWith(SortComparator(16))
            .sortedWith(SortComparator(18))
            .toMutableList()

        // This groups all per-treatment records, not just those kept by the month filter, using
        // the same name fallback as the counts.
        val drugReport = drugs.groupBy {
            (it.treatments.first().first.record.drugName
                .takeUnless { chemicalName -> chemicalName.isNullOrEmpty() }
                ?: it.treatments.first().first.record.otherDrugName)!!
        }.toList()
            .sortedWith(SortComparator(17))
            .sortedWith(SortComparator(19))
            .toMap()
            .toMutableMap()
            .mapValuesTo(LinkedHashMap<String, List<DeadAnimalRecord>>()) {
                it.value.sortedWith(SortComparator(20))
            }

        val drugsSortedReports = mutableMapOf<String, List<DeadAnimalRecord>>()
        // The map is rebuilt to follow the order of the counts list. mutableMapOf keeps insertion
        // order.
        sortedGroupedReports.forEach {
            if (drugReport.containsKey(it.first)) {
                drugsSortedReports[it.first] = drugReport[it.first] ?: mutableListOf()
            }
        }

        // Drugs that have records but no count entry, such as those with only future-dated
        // treatments, are appended after the counted ones.
        drugReport.forEach { (t, u) ->
            if (!drugsSortedReports.containsKey(t))
                drugsSortedReports[t] = u

        }

        // The same map instance is refilled, so report.drugRecords takes the new order.
        drugReport.clear()
        drugReport.putAll(drugsSortedReports)

        val report = DrugsReport()
        report.drugRecords = drugReport
        report.drugCounts = sortedGroupedReports

        // The treatment count is only queried when the report is empty. Otherwise the first value
        // is 0.
        return if (drugReport.isNotEmpty()) {
            Pair(0L, report)
        } else {
            Pair(runTreatmentsCountQuery(farmID, dateRanges), report)
        }
    }

    @Throws(RepoRefreshException::class)
    suspend fun runFarmsQuery(scope: CoroutineDispatcher): Any {
        return withContext(scope, FarmsQueryTask(this, null))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runFarmsSettingsQuery(scope: CoroutineDispatcher): Any {
        return withContext(scope, FarmsSettingsQueryTask(this, null))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runEstimatedRTVQuery(
        scope: CoroutineDispatcher,
        treatmentIds: List<String>,
        manufacturer: String,
        customManufacturer: String,
        dateRanges: List<AccessDateRangeData>,
        batchName: String
    ): Any {
        return withContext(
            scope,
            EstimatedRtvQueryTask(
                treatmentIds,
                batchName,
                dateRanges,
                customManufacturer,
                manufacturer,
                this,
                null
            )
        )
    }

    @Throws(RepoRefreshException::class)
    suspend fun runFarmUserSettingsSummaryQuery(scope: CoroutineDispatcher, farmID: String): Any {
        return withContext(scope, FarmUserSettingsSummaryQueryTask(this, farmID, null))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runFarmsWithoutGroupQuery(scope: CoroutineDispatcher): Any {
        return withContext(scope, FarmsWithoutGroupQueryTask(this, null))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runFarmSeasonEntryQuery(scope: CoroutineDispatcher, farmID: String): Any {
        return withContext(scope, FarmSeasonEntryQueryTask(this, farmID, null))
    }

    suspend fun runFepActionsListQuery(scope: CoroutineDispatcher, farmID: String): Any {
        return withContext(scope, FepActionsListQueryTask(this, farmID, null))
    }

    suspend fun runLAReasonForUseQuery(scope: CoroutineDispatcher, farmID: String, filter: String): Any {
        return withContext(scope, LaReasonForUseQueryTask(scope, this, null))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runLATreatmentQuery(scope: CoroutineDispatcher, farmID: String, reason: String): Any {
        return withContext(scope, LaTreatmentQueryTask(this, farmID, reason, null))
    }

    suspend fun runLAWindSpeedQuery(scope: CoroutineDispatcher, farmID: String, window: String): Any {
        return withContext(scope, LaWindSpeedQueryTask(scope, this, null))
    }

    suspend fun runFepActionsTodoQuery(farmID: String): List<DashboardAlert> {
        // Doubling single quotes keeps a farm ID containing an apostrophe inside the string
        // literal.
        val queryString =
            "select {Actions__c:_soup} from {Actions__c} where {Actions__c:Farm__r.Aspire_ID__c} = '${farmID.replace("'", "''")}'AND {Actions__c:Active__c} = 'true' "
        val fetchedRepos = try {
            val querySpec = i_2(queryString, 10000)
            store.q(querySpec, 0)
        } catch (e: Exception) {
            // Any store failure is rethrown as RepoRefreshException, so callers see a single error
            // type.
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }

        val deserializer = ActionsDeserializer

        // Each row holds the soup entry in its first column
        val reposJson = JSONArray()
        for (i in 0 until fetchedRepos.length()) {
            reposJson.put((fetchedRepos.get(i) as JSONArray).get(0))
        }

        val results = mutableListOf<Result<RecordWrapper<Actions>>>()
        for (i in 0 until reposJson.length()) {
            val jsonObject = reposJson.getJSONObject(i)
            // Each row is deserialized on its own. A row that fails is dropped by partitionResults
            // without failing the whole list.
            results.add(runCatching { deserializer.deserialize(jsonObject) })
        }

        val repos = partitionResults(results).successes.map {
            it.record
        }

        val openActionsAssignedToUser = repos
            .filter {
                // Status matching ignores case.
                it.status.equals("open", true) || it.status.equals(
                    "notStarted",
                    true
                ) || it.status.equals(
                    "inProgress",
                    true
                )
            }

        // Actions whose target date is today or earlier
        val overdueActions = openActionsAssignedToUser.filter {
            // A target date that cannot be read in yyyy-MM-dd form is never counted as overdue.
            try {
                val zone = r_2.p(TimeZone.getDefault().id)
                g_2.H(it.targetDate, b_2.c("yyyy-MM-dd")).m(g_2.D(zone)) <= 0
            } catch (e: Exception) {
                false
            }
        }

        val getOverdueActionsWithNoTeam = overdueActions.sortedWith(SortComparator(21))

        // Overdue section
        val firstOverdueActionName = getFepActionName(getOverdueActionsWithNoTeam)
        val firstOverdueTargetDate = if (getOverdueActionsWithNoTeam.isNotEmpty()) {
            val mostRecentTargetDate = getOverdueActionsWithNoTeam.firstOrNull()?.targetDate
            // An empty target date is shown as "Not Set" rather than formatted.
            if (mostRecentTargetDate?.isEmpty() == true) {
                "Target Date: Not Set"
            } else {
                "Target Date: ${getOverdueActionsWithNoTeam.first().targetDate.toNzFormat()}"
            }
        } else {
            ""
        }
        // The label is plural above one action, and empty when nothing is overdue.
        val firstOverdueAlertLabel = when {
            getOverdueActionsWithNoTeam.size > 1 -> "ACTIONS OVERDUE"

            getOverdueActionsWithNoTeam.size == 1 -> "ACTION OVERDUE"

            else -> ""
        }

        // Upcoming section: target date after today, or no readable target date
        val upcomingActions = openActionsAssignedToUser.filter {
            val zone = r_2.p(TimeZone.getDefault().id)
            try {
                // If the date-only form fails, the full timestamp form is tried. If that also
                // fails, only a null or empty date counts as upcoming. So an action with a full
                // timestamp can be upcoming but never overdue.
                g_2.H(it.targetDate, b_2.c("yyyy-MM-dd")).m(g_2.D(zone)) > 0
            } catch (e: Exception) {
                try {
                    g_2.H(it.targetDate, b_2.c("yyyy-MM-dd'T'HH:mm:ss.SSSZ")).m(g_2.D(zone)) > 0
                } catch (e2: Exception) {
                    it.targetDate.isNullOrEmpty()
                }
            }
        }
        val secondOverdueActions = upcomingActions.sortedWith(SortComparator(22))
        val secondOverdueActionsName = getFepActionName(secondOverdueActions)

        val nextTargetDateFEPOverdue = if (secondOverdueActions.isNotEmpty()) {
            val mostRecentTargetDate = secondOverdueActions.firstOrNull()?.targetDate
            if (mostRecentTargetDate?.isEmpty() == true) {
                "Next Target Date: Not Set"
            } else {
                "Next Target Date: ${secondOverdueActions.first().targetDate.toNzFormat()}"
            }
        } else {
            ""
        }

        // There are always two alerts, overdue first and upcoming second. An empty section still
        // reports "0" with empty labels.
        return listOf(
            DashboardAlert(
                description = getOverdueActionsWithNoTeam.size.toString(),
                alertHeading = firstOverdueActionName,
                alertNameLabel = if (getOverdueActionsWithNoTeam.isEmpty()) emptyList() else listOf(
                    firstOverdueActionName
                ),
                alertLabel = firstOverdueAlertLabel,
                alertDetailsLabel = firstOverdueTargetDate,
                type = "FEP_ACTION"
            ),
            DashboardAlert(
                description = secondOverdueActions.size.toString(),
                alertHeading = secondOverdueActionsName,
                alertNameLabel = if (secondOverdueActions.isEmpty()) emptyList() else listOf(
                    secondOverdueActionsName
                ),
                alertLabel = "",
                alertDetailsLabel = nextTargetDateFEPOverdue,
                type = "FEP_ACTION"
            )
        )

    }

    suspend fun runFetchFeedDocumentsById(scope: CoroutineDispatcher, documentId: String): Any {
        return withContext(scope, FetchFeedDocumentsTask(this, documentId, null))
    }

    @SuppressLint("SuspiciousIndentation")
    @Throws(RepoRefreshException::class)
    suspend fun runLaCountQuery(farmID: String, type: Int, dateRanges: List<AccessDateRangeData>): Long {
        // Last day of May of the season before the previous one
        val calendar = Calendar.getInstance()
        // Before June, a second year is subtracted. For example, March of year Y gives the last
        // day of May of Y-2, and August of Y gives May of Y-1.
        calendar.add(Calendar.YEAR, -1)
        if (calendar.get(Calendar.MONTH) < Calendar.JUNE) {
            calendar.add(Calendar.YEAR, -1)
        }
        calendar.set(Calendar.MONTH, Calendar.MAY)
        // May has 31 days, so setting the month first can never roll the day into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val format: Format = SimpleDateFormat("yyyy-MM-dd")
        // A fixed time and offset are appended so the value can be compared as a string against
        // the stored date-time values.
        val seasonStartDate = format.format(calendar.timeInMillis) + "T11:00:00.000+0000"

        // Types 0 to 3 each restrict the product kind. Any other type counts without a product
        // filter.
        val productFilter = when (type) {
            0 -> " AND ap.{Agricultural_Product__c:RecordType.Name} = 'Feed Product' AND ap.{Agricultural_Product__c:Category__c} = 'Grazed' AND ( (ap.{Agricultural_Product__c:Type__c} = 'Global' AND ap.{Agricultural_Product__c:Manufacturer__c} = 'Grown on Farm') OR (ap.{Agricultural_Product__c:Type__c} = 'Custom' AND ap.{Agricultural_Product__c:Manufacturer__c} = 'Custom Products') ) "
            1 -> " AND ap.{Agricultural_Product__c:RecordType.Name}='Feed Product' AND ap.{Agricultural_Product__c:Category__c}='Harvested and Stored' AND ( (ap.{Agricultural_Product__c:Type__c}='Global' AND ap.{Agricultural_Product__c:Manufacturer__c} = 'Grown on Farm') OR NOT (ap.{Agricultural_Product__c:Type__c}='Custom' AND ap.{Agricultural_Product__c:Manufacturer__c} = 'Grown on Farm') ) "
            2 -> " AND ap.{Agricultural_Product__c:RecordType.Name}='Feed Product' AND ap.{Agricultural_Product__c:Manufacturer__c}='Brought onto Farm' AND ap.{Agricultural_Product__c:Type__c}='Global' "
            3 -> " AND ap.{Agricultural_Product__c:RecordType.Name}='Fertiliser Product' AND (not ap.{Agricultural_Product__c:Sub_Type__c}='Effluent' ) "
            else -> ""
        }

        val baseQuery = buildLaCountQuery(farmID, dateRanges)
        // The application date-time is used when present, otherwise the plain date. The comparison
        // is a string comparison against seasonStartDate.
        val queryString = (if (productFilter.isNotEmpty()) baseQuery + productFilter else baseQuery) +
            "AND (IFNULL(aa.{Agrichemical_Application__c:Application_Date_Time__c}, aa.{Agrichemical_Application__c:Date__c}) >= '" +
            seasonStartDate + "') "

        val fetchedRows = try {
            store.q(i_2(queryString, 10000), 0)
        } catch (e: Exception) {
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }

        // The result is the length of the first returned row. No rows gives 0.
        return if (fetchedRows.length() > 0) {
            (fetchedRows.get(0) as JSONArray).length().toLong()
        } else {
            0L
        }
    }

    @Throws(RepoRefreshException::class)
    suspend fun runLaListEntryQuery(
        scope: CoroutineDispatcher,
        farmID: String,
        type: Int?,
        dateRanges: List<AccessDateRangeData>
    ): Any {
        // Filled by the query task
        val entries = Ref.ObjectRef<Any?>()
        // The task is expected to set entries to an Iterable, otherwise the cast below throws.
        withContext(scope, LaListEntryQueryTask(farmID, dateRanges, type, entries, this, null))
        return p_2.o1(entries.element as Iterable<*>)
    }


}
