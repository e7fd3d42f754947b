/*
 * Reads the user's SmartStore and turns its soups into the models behind the farm screens: blocks,
 * land and feed applications with their products, animal treatments grouped under diagnoses, and
 * the to-do, withholding, report and summary lists built from them. Most direct query methods
 * build SmartSQL text and hand it to the single store field. They rethrow any store failure as
 * RepoRefreshException, take the soup JSON from each row's columns by position, and parse it
 * record by record. Every treatment list passes through getAllTreatmentsFromQuery. The Treating,
 * Withholding and completed views then date each group with WithholdingCalculator and split the
 * groups into "First" and "Second" lists. Many suspend members only run a loader or query object
 * on the given context, passing this instance as its data source.
 */
package com.application.dairy.diary.login.repo

import app.land.FeedApplication
import app.land.ElrinexApplication
import block.Item
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager
import cp.i_2
import io.a_2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONArray
import sobject.SObjectRecord
import app.dairy.util2.AppUtils
import cp.s_2
import app.dairy.util.DairyUtils
import exceptions.RepoRefreshException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.land.AgriProductRequest
import land.ProductApplication
import app.dairy.util2.AppUtils.partitionResults as collectParsedRecords
import animal.AnimalData
import animal.AnimalEntry
import gs.j_2
import app.elrinex.history.SortKey
import java.text.DateFormat
import request.TreatmentRequest
import app.sync.VatRecord
import treatment.Diagnostic
import treatment.TreatmentRecord
import app.withholding.WithholdingCalculator
import androidx.compose.runtime.toMutableStateList
import com.application.dairy.diary.paddock.model.Actions
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import com.salesforce.androidsdk.smartstore.store.SmartStore
import app.land.AllaLix
import app.elrinex.history.IdAndOutcomeDate
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import reporting.CrashReporter
import android.util.Log
import grouping.DoseGroup
import records.RecordLookup
import app.dairy.util2.AppUtils.collectResults as collectRecords
import app.elrinex.history.SortComparator
import androidx.compose.runtime.toMutableStateList as toModelSource
import extensions.distinctKeys
import extensions.isSameDay
import org.threeten.bp.Month
import structures.StructuresData
import java.util.ArrayList
import org.threeten.bp.format.DateTimeFormatter
import concurrency.CoroutineLauncher
import exceptions.RepoRefreshException as QueryException
import queries.ActionListContent
import queries.DiagnosticsByIdLoader
import queries.PaddockHistoryLoader
import queries.PaddockHistoryOgLoader
import queries.PaddockHistorySummaryLoader
import app.elrinex.history.RensaTorLoader
import queries.SalesDocumentRecordsLoader
import queries.TreatmentIconSemantics
import loaders.AgriChemicalBlockLoader
import loaders.AgriChemicalBlockQuery
import loaders.AgriProductEntryQuery
import loaders.AgriProductsLoader
import loaders.AgriRecentProductEntryQuery
import loaders.AllErrorsLoader
import loaders.AllFarmSeasonEntryQuery
import loaders.AllFarmSeasonLoader
import loaders.AllFarmUserSettingsSummaryQuery
import loaders.AnimalTreatedDataLoader
import loaders.AnimalTreatedEstimatedRtvLoader
import app.elrinex.history.AnimalTreatmentLoader
import loaders.AnimalsExternalIdLoader
import loaders.BlockApplicationLoader
import loaders.CheckRecordEntryLoader
import loaders.CreateEditFdrLoader
import loaders.DocumentIdLoader
import loaders.FarmSeasonLoader
import loaders.FarmSettingsListLoader
import app.elrinex.history.loadFarmSettingsSummary
import sobject.ItemContent
import loaders.PaddockHistorySummaryLoader as PaddockHistorySummaryStateLoader
import app.elrinex.history.loadPhotoAttachments
import app.elrinex.history.PhotoDocumentLoader
import loaders.PreviousTreatmentOutcomeLoader
import loaders.RecentAgriProductsLoader
import loaders.RecentAnimalTreatmentDrugsLoader
import loaders.RecentAnimalTreatmentLoader
import loaders.RecentLoader
import app.elrinex.history.recentTreatments
import loaders.RecentlyPaddockLoader
import loaders.RecentlyTreatedDiagnosticsLoader
import app.elrinex.history.ReasonForUseLoader
import loaders.RecordPageEntryFdrLoader
import loaders.RecordPageEntryLoader
import app.elrinex.history.RecordPageFdrLoader
import loaders.RecordsListLoader
import loaders.SalesDocumentLoader
import loaders.SalesDocumentRecordLoader
import app.elrinex.history.loadSalesRecords
import loaders.SelectedAnimalIdLoader
import loaders.SickAndMortalityLoader
import loaders.StoreStatusLoader
import loaders.SummaryPageCompletedLoader
import loaders.WindSpeedLoader
import app.sync.ElrinexItem
import app.ui.state.a1_2
import java.io.File
import kotlinx.coroutines.x_2
import errors.ErrorLog
import com.salesforce.androidsdk.smartstore.store.QuerySpec as DividerSemantics
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import documents.PhotoDocumentTag
import app.ui.state.*
import android.annotation.SuppressLint
import com.application.dairy.diary.login.presentation.TodoSection
import localdb.AnimalTreatmentDataQuery
import localdb.BlockApplicationEntryQuery
import localdb.ContactQuery
import localdb.CustomProductsQuery
import app.elrinex.history.refreshDiagnoses
import localdb.DocumentIdQuery
import app.elrinex.history.LoadAnimalTreatments
import localdb.SqlClauseBuilder
import app.elrinex.history.treatmentDoseQuery
import report.GroupedResult
import java.util.Date
import `is`.b_2
import com.application.dairy.diary.login.presentation.DashboardAlert
import dateformat.toNzFormat
import dateformat.toYearMonthFormat
import dq.p_2
import gs.g_2
import gs.m
import gs.r_2
import java.text.Format
import kotlin.jvm.internal.Ref
import localqueries.DeadAnimalRecord
import localqueries.EstimatedRtvQueryTask
import localqueries.FarmSeasonEntryQueryTask
import localqueries.FarmUserSettingsSummaryQueryTask
import app.elrinex.history.FarmsLoader
import app.elrinex.history.FarmVisibilityRefresher
import localqueries.FarmsWithoutGroupQueryTask
import localqueries.FepActionsListQueryTask
import localqueries.FetchFeedDocumentsTask
import localqueries.LaListEntryQueryTask
import localqueries.LaReasonForUseQueryTask
import localqueries.LaTreatmentQueryTask
import localqueries.LaWindSpeedQueryTask
import localqueries.buildLaCountQuery
import reports.DrugsReport
import androidx.compose.runtime.MutableState
import app.elrinex.history.allaLixQuery
import history.LandApplicationQueryOG
import history.LaListWhereQuery
import app.elrinex.history.LoadLandApplications
import history.PostProcessLandApplications
import land.ProductApplication as Modifier
import reports.ReportResult
import com.application.dairy.diary.login.presentation.SummaryItem
import app.elrinex.history.animalTreatmentQuery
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
import reports.ReportsData
import com.application.dairy.diary.login.presentation.SummarySection
import history.PhotoIdBlock
import app.elrinex.history.SortKeyExtractor
import history.StoreStatusBlock
import history.SummaryPageBlock
import history.SyncSalesBlock
import state.StateHolder
import storage.LocalStore
import storage.StoreQuery

import com.application.dairy.diary.animaltreatment.models.FieldsItem

/**
 * Open so subclasses can extend it; userAccount is a plain constructor parameter, used only to
 * open the store below and not kept as a property.
 */
open class GetDataFromLocalDB(userAccount: a_2) {
    /**
     * Every direct query in this class reads through this one store, fetched once at construction
     * for the given account under the name "smartstore".
     */
    val store = MobileSyncSDKManager.J().I("smartstore", userAccount)

    /**
     * Doubles each single quote so a value such as a'b becomes a''b and stays inside its quoted
     * SQL literal; callers still add the surrounding quotes themselves.
     */
    private fun escapeSql(value: String): String = value.replace("'", "''")

    /**
     * Builds the dead-animal query but does not run it. The query gives one row per
     * Animal_ID__c/Birth_ID__c pair with the latest Other_Outcome_Date__c, for the active, not
     * locally deleted treatments of farm accId whose status is an end-of-life outcome.
     * getDeadAnimalsList runs it and reads the three columns in this order.
     */
    private fun fetchDeadAnimals(accId: String, selectedDate: List<AccessDateRangeData>) : String {
        // Cut-off is one second before 1 June of the previous June-to-May year, in NZ time
        val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000")
        // The calendar works in NZ time and keeps the current time of day. On 10 August 2024 it
        // moves to 10 August 2023, stays in that year because August is not before June, then
        // becomes 1 June 2023 and one second earlier. On 10 March 2024 the extra step back lands
        // on 1 June 2022 instead.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Pacific/Auckland"))
        calendar.add(Calendar.YEAR, -1)
        // January to May belong to the tail of the previous June-to-May year, so they need one
        // more year back to reach the same season boundary that June to December reach.
        if (calendar.get(Calendar.MONTH) < Calendar.JUNE) {
            calendar.add(Calendar.YEAR, -1)
        }
        calendar.set(Calendar.MONTH, Calendar.JUNE) // move to 1 June
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        calendar.add(Calendar.SECOND, -1)
        // The zone switch applies only to the formatter, after the calendar is fixed, so the NZ
        // instant prints as its UTC equivalent; the +0000 in the pattern is literal text and
        // matches that UTC output.
        fmt.timeZone = TimeZone.getTimeZone("UTC")
        val animalTreatmentDateStr = "(at.{Animal_Treatment__c:Treatment_Start_Date_Time__c} >= " +
                "\'${fmt.format(calendar.time)}\')"

        // The clause text from DataManagerUtil is inserted verbatim between the cut-off test and
        // the next literal, which starts with "AND", so its own spacing and leading keyword decide
        // how the SQL joins.
        val dateRanges =
            DataManagerUtil.accessDateRangeQuery("at.{Animal_Treatment__c:Treatment_Start_Date_Time__c}", selectedDate, true)

        // MAX with GROUP BY collapses all matching treatments of one animal into one row. COALESCE
        // turns a null Source_System__c into an empty string, so records with no source system
        // pass the NOT LIKE test instead of failing a NULL comparison. Only sources containing
        // "MINDA Live" are excluded.
        val animalTreatmentQueryStr =
            "SELECT at.{Animal_Treatment__c:Animal_ID__c}, at.{Animal_Treatment__c:Birth_ID__c}, " +
                    "max (at.{Animal_Treatment__c:Other_Outcome_Date__c})" +
                    " FROM {Animal_Treatment__c} at" +
                    " WHERE at.{Animal_Treatment__c:Farm__r.Aspire_ID__c} = '${escapeSql(accId)}'" +
                    " AND $animalTreatmentDateStr " +
                    dateRanges + "AND at.{Animal_Treatment__c:Active__c} = 'true' " +
                    "AND (at.{Animal_Treatment__c:__locally_deleted__} = 'false' OR at.{Animal_Treatment__c:__locally_deleted__} IS NULL) AND " +
                    "at.{Animal_Treatment__c:Status__c}  in ('Collected Dead','Culled','Buried on Farm','Other','Sold','Pet Food') " +
                    "AND  (COALESCE(at.{Animal_Treatment__c:Source_System__c}, '') NOT LIKE '%MINDA Live%' ) " +
                    "GROUP BY at.{Animal_Treatment__c:Animal_ID__c}, at.{Animal_Treatment__c:Birth_ID__c}"

        return animalTreatmentQueryStr

    }

    /**
     * Returns the farm's blocks as Item models. With isLVAgri730 the Active__c test is left out,
     * so inactive blocks are included. unCapturableBlockId and unCapturableBlockGuid can narrow
     * the result to one block, as the comment below describes.
     */
    private fun fetchBlocks(accId: String, unCapturableBlockId: String = "", unCapturableBlockGuid: String = "", isLVAgri730:Boolean = false): List<Item> {
        // The trailing space matters, because the block restriction below is appended directly
        // after this text and starts with "AND".
        val nonAgri730ActiveStr = if(!isLVAgri730) {
            "AND {Block__c:Active__c} = 'true' "
        } else ""

        var queryStr =
            "SELECT {Block__c:_soup} FROM {Block__c} " +
                    "WHERE {Block__c:Farm__r.Aspire_ID__c} = " +
                    "'${escapeSql(accId)}' $nonAgri730ActiveStr"

        // restrict to the given block; match on the GUID as well when the id is empty or local
        if (unCapturableBlockId.isNotEmpty() && !unCapturableBlockId.contains(
                "local", false
            )
        ) queryStr += "AND {Block__c:Id} = '${escapeSql(unCapturableBlockId)}'" else if (unCapturableBlockGuid.isNotEmpty()) queryStr += "AND ({Block__c:Id} = '${escapeSql(unCapturableBlockId)}' OR {Block__c:External_GUID__c} = '${escapeSql(unCapturableBlockGuid)}') "

        // query SmartStore
        val querySpec =
            i_2(queryStr, 10000)
        // Any failure from the store, whatever its type, is rethrown as RepoRefreshException with
        // the original as cause; several members of this class declare that exception with
        // @Throws.
        val results = try {
            store.q(querySpec, 0)
        } catch (e: Exception) {
            throw RepoRefreshException("Failed to refresh the repo objects list. " +
                    "The objects list may be out of date with SmartStore.", e)
        }

        // convert JSON to its object representation
        val rows = JSONArray()
        // Each result row is itself a JSONArray of the selected columns; since only
        // {Block__c:_soup} is selected, column 0 holds the whole soup entry JSON.
        for (i in 0 until results.length()) {
            rows.put((results.get(i) as JSONArray).get(0))
        }
        // Each entry is parsed inside runCatching, so a JSON object that Item.PARSER rejects
        // becomes a failed Result instead of aborting the loop; only what
        // AppUtils.partitionResults returns as records reaches the mapping.
        val parsed = ArrayList<Result<SObjectRecord>>()
        for (i in 0 until rows.length()) {
            val jsonObject = rows.getJSONObject(i)
            parsed.add(runCatching { Item.PARSER.parse(jsonObject) })
        }
        val arr = AppUtils.partitionResults(parsed).records
        // The cast relies on the parser above: records produced by Item.PARSER carry an Item, and
        // any other body would throw ClassCastException here.
        return arr.map { it.sObject as Item }
    }

    /**
     * All blocks of the farm, with no Active__c or area filter; the SQL is the same text
     * fetchBlocks builds when isLVAgri730 is true and no block is given. getLandAppModelListOG
     * uses it to resolve the blocks of its applications.
     */
    fun fetchBlocksForLV(accId: String): List<Item> {
        val queryStr = "SELECT {Block__c:_soup} FROM {Block__c} " +
                "WHERE {Block__c:Farm__r.Aspire_ID__c} = " +
                "'${escapeSql(accId)}' "

        // query SmartStore
        val querySpec = i_2(queryStr, 10000)
        // Same wrapping as fetchBlocks, so callers can handle every block fetch with one catch of
        // RepoRefreshException.
        val results = try {
            store.q(querySpec, 0)
        } catch (e: Exception) {
            val repoRefreshError = RepoRefreshException("Failed to refresh the repo objects list. " +
                    "The objects list may be out of date with SmartStore.", e)
            throw repoRefreshError
        }

        // convert JSON to its object representation
        val rows = JSONArray()
        // Column 0 of each row is the soup entry; copying it into a flat array lets the parse loop
        // read entries by index.
        for (i in 0 until results.length()) {
            rows.put((results.get(i) as JSONArray).get(0))
        }
        // Parse failures are kept as failed Results, so AppUtils.partitionResults can separate
        // them from usable records.
        val parsed = ArrayList<Result<SObjectRecord>>()
        for (i in 0 until rows.length()) {
            val jsonObject = rows.getJSONObject(i)
            parsed.add(runCatching { Item.PARSER.parse(jsonObject) })
        }
        val arr = AppUtils.partitionResults(parsed).records

        val sqliteBlockList: List<Item> = arr.map {
            it.sObject as Item
        }
        return sqliteBlockList
    }

    /**
     * Active blocks of the farm except those whose Farm_Area_Type__c is Support Land. In SQL a
     * NULL area type makes the != test unknown, so blocks with no area type are left out as well.
     */
    fun fetchBlocksForPH(accId: String): List<Item> {
        val queryStr = "SELECT {Block__c:_soup} FROM {Block__c} " +
                "WHERE {Block__c:Farm__r.Aspire_ID__c} " +
                "= '${escapeSql(accId)}' AND {Block__c:Active__c} = 'true' " +
                "AND  {Block__c:Farm_Area_Type__c}!=\'Support Land\'"

        // query SmartStore
        val querySpec = i_2(queryStr, 10000)
        val results = try {
            store.q(querySpec, 0)
        } catch (e: Exception) {
            val repoRefreshError = RepoRefreshException("Failed to refresh the repo objects list. " +
                    "The objects list may be out of date with SmartStore.", e)
            throw repoRefreshError
        }

        // convert JSON to its object representation
        val rows = JSONArray()
        for (i in 0 until results.length()) {
            rows.put((results.get(i) as JSONArray).get(0))
        }
        val parsed = ArrayList<Result<SObjectRecord>>()
        for (i in 0 until rows.length()) {
            val jsonObject = rows.getJSONObject(i)
            parsed.add(runCatching { Item.PARSER.parse(jsonObject) })
        }
        // Only the records side of the partition is mapped, so entries the parser rejected simply
        // do not appear in the returned list.
        val arr = AppUtils.partitionResults(parsed).records

        return arr.map {
            it.sObject as Item
        }
    }

    /**
     * Returns the Application_to_Block__c links whose Active__c is not 'false' and that are not
     * locally deleted. With isWhereSelected it selects the links of selectedBlock. Otherwise it
     * selects the links of the given applications, matched by Salesforce id or External_GUID__c.
     * An empty application list returns an empty list without a query.
     */
    fun fetchBlockApplications(blocks : List<FeedApplication>, selectedBlock:Item? = null, isWhereSelected:Boolean = false): List<ElrinexApplication> {
        val blockApplicationSql: String
        if(isWhereSelected){
            // A null selectedBlock or sfId is rendered by the string template as the text null, so
            // the query then compares Block__c with the literal 'null'.
            blockApplicationSql = "SELECT {Application_to_Block__c:_soup} FROM {Application_to_Block__c} " +
                    "WHERE {Application_to_Block__c:Block__c} = '${escapeSql("${selectedBlock?.sfId}")}' and {Application_to_Block__c:Active__c} != 'false' and ({Application_to_Block__c:__locally_deleted__} = 'false' OR {Application_to_Block__c:__locally_deleted__} IS NULL) "
        }else{
            // Ids are quoted one by one and comma-joined for the IN list, so sfIds a1 and a2 give
            // 'a1','a2'; a null id also becomes 'null' through the template.
            val applicationIds = blocks.map { it.sfId }.toList().map { "'${escapeSql("$it")}'" }.joinToString(",")
            val applicationGIDs = blocks.map{ it.externalGUID }.toList().map { "'${escapeSql("$it")}'" }.joinToString(",")
            // Returning before the SQL is built keeps an IN () clause with nothing inside out of
            // the query when there are no applications.
            if(blocks.isEmpty()){
                return listOf()
            }else{
                // Either match is enough, so a link that references its application only through
                // the related External_GUID__c is found along with links that carry the
                // application's id.
                blockApplicationSql =
                    "SELECT {Application_to_Block__c:_soup} FROM {Application_to_Block__c} " +
                            "WHERE (({Application_to_Block__c:Product_Application__c} IN ($applicationIds))" +
                            " OR ({Application_to_Block__c:Product_Application__r.External_GUID__c} IN ($applicationGIDs)) ) " +
                            "and {Application_to_Block__c:Active__c} != 'false' and ({Application_to_Block__c:__locally_deleted__} = 'false' OR {Application_to_Block__c:__locally_deleted__} IS NULL)"

            }
        }

        // query SmartStore
        val querySpec = i_2(blockApplicationSql, 10000)
        val results = try {
            store.q(querySpec, 0)
        } catch (e: Exception) {
            val repoRefreshError = RepoRefreshException("Failed to refresh the repo objects list. " +
                    "The objects list may be out of date with SmartStore.", e)
            throw repoRefreshError
        }

        // convert JSON to its object representation
        val rows = JSONArray()
        for (i in 0 until results.length()) {
            rows.put((results.get(i) as JSONArray).get(0))
        }
        val parsed = ArrayList<Result<SObjectRecord>>()
        for (i in 0 until rows.length()) {
            val jsonObject = rows.getJSONObject(i)
            // Link rows are read with ElrinexApplication.PARSER, so the cast below receives that
            // model.
            parsed.add(runCatching { ElrinexApplication.PARSER.parse(jsonObject) })
        }
        val arr = AppUtils.partitionResults(parsed).records


        return arr.map {
            it.sObject as ElrinexApplication
        }
    }


    /**
     * Returns the farm's active, not locally deleted applications that the given block links
     * reference, by Id or External_GUID__c, inside the date ranges. They are ordered by
     * Application_Date_Time__c, then Date__c.
     */
    fun fetchAgriApplications(accId: String, selectedDate: List<AccessDateRangeData>, unCapturedBlockApplication : List<ElrinexApplication>): List<FeedApplication> {
        // IFNULL makes the date-range test use Application_Date_Time__c when set and fall back to
        // Date__c, so applications recorded with only a date are still filtered by date.
        val appWoDate = "IFNULL ({Agrichemical_Application__c:Application_Date_Time__c}, {Agrichemical_Application__c:Date__c}) "

        val dateRanges = DataManagerUtil.accessDateRangeQuery(appWoDate, selectedDate)

        // Application ids of the links, quoted and escaped: a1 and a2 give 'a1','a2'.
        val unCapturableApplicationIds = unCapturedBlockApplication.map { it.applicationId }.toList().joinToString(",") { "'${escapeSql("$it")}'" }
        // Reads External_GUID__c from each link's externalData. A missing key makes JSONObject.get
        // throw, which is caught, and a null object gives "" as well, so such links add '' to the
        // GUID list.
        val unCapturableApplicationGIDs = unCapturedBlockApplication.map {
            val json = it.externalData
            if (json != null) {
                try {
                    json.get("External_GUID__c").toString()
                } catch (e: Exception) {
                    ""
                }
            } else ""
        }.toList().joinToString(",") { "'${escapeSql(it)}'" }
        // The date clause from accessDateRangeQuery sits between the id/GUID group and the
        // Active__c test, so whatever it returns must read correctly in that position.
        val agriApplicationsSql = "SELECT {Agrichemical_Application__c:_soup}  " +
                "FROM {Agrichemical_Application__c} " +
                "WHERE {Agrichemical_Application__c:Farm__r.Aspire_ID__c} = '${escapeSql(accId)}'" +
                " AND ({Agrichemical_Application__c:Id} IN ($unCapturableApplicationIds)" +
                " OR  {Agrichemical_Application__c:External_GUID__c} IN ($unCapturableApplicationGIDs))  $dateRanges" +
                " AND {Agrichemical_Application__c:Active__c} = 'true' AND ({Agrichemical_Application__c:__locally_deleted__}='false' OR " +
                "{Agrichemical_Application__c:__locally_deleted__} IS NULL) ORDER BY {Agrichemical_Application__c:Application_Date_Time__c}, {Agrichemical_Application__c:Date__c}"

        // query SmartStore
        val querySpec = i_2(agriApplicationsSql, 10000)
        val results = try {
            store.q(querySpec, 0)
        } catch (e: Exception) {
            val repoRefreshError = RepoRefreshException("Failed to refresh the repo objects list. " +
                    "The objects list may be out of date with SmartStore.", e)
            throw repoRefreshError
        }

        // convert JSON to its object representation
        val rows = JSONArray()
        for (i in 0 until results.length()) {
            rows.put((results.get(i) as JSONArray).get(0))
        }
        val parsed = ArrayList<Result<SObjectRecord>>()
        for (i in 0 until rows.length()) {
            val jsonObject = rows.getJSONObject(i)
            parsed.add(runCatching { FeedApplication.PARSER.parse(jsonObject) })
        }
        val arr = AppUtils.partitionResults(parsed).records

        return arr.map {
            it.sObject as FeedApplication
        }
    }

    /**
     * Runs SQL supplied by the caller, which must select the Agrichemical_Application__c soup as
     * the first column of each row; no filter or escaping is added here, so the caller owns the
     * whole query text.
     */
    fun fetchApplications(agriApplicationsSql: String): List<FeedApplication> {
        // query SmartStore
        val querySpec = i_2(agriApplicationsSql, 10000)
        val results = try {
            store.q(querySpec, 0)
        } catch (e: Exception) {
            val repoRefreshError = RepoRefreshException("Failed to refresh the repo objects list. " +
                    "The objects list may be out of date with SmartStore.", e)
            throw repoRefreshError
        }

        // convert JSON to its object representation
        val rows = JSONArray()
        for (i in 0 until results.length()) {
            rows.put((results.get(i) as JSONArray).get(0))
        }
        val parsed = ArrayList<Result<SObjectRecord>>()
        for (i in 0 until rows.length()) {
            val jsonObject = rows.getJSONObject(i)
            parsed.add(runCatching { FeedApplication.PARSER.parse(jsonObject) })
        }
        // Only successfully parsed rows are turned into FeedApplication models;
        // getLandAppModelListOG and getAllaLixModelListOGReports start from this list.
        val arr = AppUtils.partitionResults(parsed).records

        return arr.map {
            it.sObject as FeedApplication
        }
    }

    // Reads records from the local SmartStore soups and maps them to app models.

    fun fetchDeadAnimalsById(
        farmFilterByID: String,
        dateRangeData: MutableList<AccessDateRangeData>,
        filterByID: String
    ): String {
        // Returns the latest Other_Outcome_Date__c of one animal, matched by Animal_ID__c or
        // Birth_ID__c, under the same season cut-off and status filters as fetchDeadAnimals. With
        // no matching rows, first() at the end throws NoSuchElementException, which
        // filterDeadAnimals turns into an empty date.
        val SOUP_ANIMAL_TREATMENT = "Animal_Treatment__c"
        val dateFormatter = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000")
        // Same season cut-off as fetchDeadAnimals; month index 5 is Calendar.JUNE because Calendar
        // months count from 0.
        val calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Pacific/Auckland"));
        calendar.add(java.util.Calendar.YEAR, -1)
        if (calendar[java.util.Calendar.MONTH] < 5) {
            calendar.add(java.util.Calendar.YEAR, -1)
        }
        calendar[java.util.Calendar.MONTH] = 5
        calendar[java.util.Calendar.DAY_OF_MONTH] =
            calendar.getActualMinimum(java.util.Calendar.DAY_OF_MONTH)
        calendar.add(java.util.Calendar.SECOND, -1)
        dateFormatter.timeZone = TimeZone.getTimeZone("UTC")

        val startDateFilter = "(at.{$SOUP_ANIMAL_TREATMENT:Treatment_Start_Date_Time__c} >= '${dateFormatter.format(calendar.getTime())}')"
        val dateFilterQuery = DataManagerUtil.accessDateRangeQuery(
            "at.{$SOUP_ANIMAL_TREATMENT:Treatment_Start_Date_Time__c}",
            dateRangeData,
            true
        )
        // single quotes are doubled so the ids stay inside their SQL literals
        val farmId = farmFilterByID.replace("'", "''")
        val animalId = filterByID.replace("'", "''")
        // GROUP BY makes one row per Animal_ID/Birth_ID pair. An id that matches as animal id on
        // some treatments and as birth id on others can therefore yield several rows, and only the
        // first is returned.
        var query: String =
            "SELECT max (at.{$SOUP_ANIMAL_TREATMENT:Other_Outcome_Date__c}) FROM {$SOUP_ANIMAL_TREATMENT} at WHERE at.{$SOUP_ANIMAL_TREATMENT:Farm__r.Aspire_ID__c} = '$farmId' AND ({$SOUP_ANIMAL_TREATMENT:Animal_ID__c} ='$animalId' or {$SOUP_ANIMAL_TREATMENT:Birth_ID__c} ='$animalId') AND $startDateFilter $dateFilterQuery" +
                "AND at.{$SOUP_ANIMAL_TREATMENT:Active__c} = 'true' AND (at.{$SOUP_ANIMAL_TREATMENT:__locally_deleted__} = 'false' OR at.{$SOUP_ANIMAL_TREATMENT:__locally_deleted__} IS NULL) AND at.{$SOUP_ANIMAL_TREATMENT:Status__c}  in ('Collected Dead','Culled','Buried on Farm','Other','Sold','Pet Food') AND  (COALESCE(at.{$SOUP_ANIMAL_TREATMENT:Source_System__c}, '') NOT LIKE '%MINDA Live%' ) GROUP BY at.{$SOUP_ANIMAL_TREATMENT:Animal_ID__c}, at.{$SOUP_ANIMAL_TREATMENT:Birth_ID__c}"

        val json = try {
            store.q(i_2(query, 10000), 0)
        } catch (e: Exception) {
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }
        val deadID = mutableListOf<String>()
        // A group whose outcome dates are all null yields a null MAX, which is read here as an
        // empty string.
        for (i in 0 until json.length()) {
            val mainObject = json.get(i) as JSONArray
            var IDBirth: String = ""

            if (!mainObject.isNull(0)) IDBirth = mainObject.get(0).toString()

            deadID.add(IDBirth)
        }

        return deadID.first()
    }

    /**
     * Returns the farm's active, not locally deleted Feed Application records within the date
     * ranges. By default records dated in the future are excluded; isCalculatedAnnualFeed keeps
     * them.
     */
    fun fetchFeedApplications(
        farmFilterByID: String,
        dateRangeData: MutableList<AccessDateRangeData>,
        isCalculatedAnnualFeed: Boolean = false
    ): List<FeedApplication> {
        val SOUP_FEED_APPLICATION = "Agrichemical_Application__c"
        // filter query
        val dateFilterQuery = DataManagerUtil.accessDateRangeQuery(
            "IFNULL ({$SOUP_FEED_APPLICATION:Application_Date_Time__c}, {$SOUP_FEED_APPLICATION:Date__c}) ",
            dateRangeData
        )
        // An application passes when either Application_Date_Time__c or Date__c is not later than
        // the current timestamp. The trailing space lets the following "AND" join, and the empty
        // alternative leaves the query unchanged.
        val maxDateQuery = if (!isCalculatedAnnualFeed) {
            "AND ({$SOUP_FEED_APPLICATION:Application_Date_Time__c} <= '${DairyUtils.currentIsoTimestamp()}' " +
                    "or {$SOUP_FEED_APPLICATION:Date__c} <= '${DairyUtils.currentIsoTimestamp()}' ) "
        } else {
            ""
        }
        // single quotes are doubled so the id stays inside its SQL literal
        val farmId = farmFilterByID.replace("'", "''")
        val query =
            "SELECT {$SOUP_FEED_APPLICATION:_soup}  FROM {$SOUP_FEED_APPLICATION} WHERE {$SOUP_FEED_APPLICATION:Farm__r.Aspire_ID__c} = '$farmId'  $dateFilterQuery" +
                " AND {$SOUP_FEED_APPLICATION:Active__c} = 'true' AND ({$SOUP_FEED_APPLICATION:__locally_deleted__}='false' OR {$SOUP_FEED_APPLICATION:__locally_deleted__} IS NULL) " +
                "${maxDateQuery}AND {$SOUP_FEED_APPLICATION:RecordType.Name} = 'Feed Application' "
        val json = try {
            store.q(i_2(query, 10000), 0)
        } catch (e: Exception) {
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }
        val soupRecords = JSONArray()
        for (i in 0 until json.length()) {
            soupRecords.put((json.get(i) as JSONArray).get(0))
        }
        // collectParsedRecords is the import alias of AppUtils.partitionResults, the same step the
        // block fetchers call by its full name.
        val parsedResults = ArrayList<Result<Any?>>()
        for (i in 0 until soupRecords.length()) {
            val jsonObject = soupRecords.getJSONObject(i)
            parsedResults.add(runCatching { FeedApplication.parser.parse(jsonObject) })
        }
        val result = collectParsedRecords(parsedResults)
        // `object` is this class's private extension that returns sObject, so the cast applies to
        // the parsed record body.
        val feedApplicationSObjects = result.records.map { it.`object` as FeedApplication }
        return feedApplicationSObjects
    }

    /**
     * Returns the farm's active, not locally deleted applications within the date ranges and dated
     * up to now, whose record type is none of Miscellaneous Agricultural Application, Feed
     * Application or Agrichemical Application. A NULL RecordType.Name fails each != test in SQL,
     * so untyped records are excluded too.
     */
    fun fetchNonFeedApplications(
        farmFilterByID: String,
        dateRangeData: MutableList<AccessDateRangeData>
    ): List<FeedApplication> {
        val SOUP_FEED_APPLICATION = "Agrichemical_Application__c"
        // filter query
        val dateFilterQuery = DataManagerUtil.accessDateRangeQuery(
            "IFNULL ({$SOUP_FEED_APPLICATION:Application_Date_Time__c}, {$SOUP_FEED_APPLICATION:Date__c}) ",
            dateRangeData
        )
        // single quotes are doubled so the id stays inside its SQL literal
        val farmId = farmFilterByID.replace("'", "''")

        var query =
            "SELECT {$SOUP_FEED_APPLICATION:_soup} , IFNULL({$SOUP_FEED_APPLICATION:Application_Date_Time__c},{$SOUP_FEED_APPLICATION:Date__c}) " + "FROM {$SOUP_FEED_APPLICATION} WHERE {$SOUP_FEED_APPLICATION:Farm__r.Aspire_ID__c} = '$farmId'  $dateFilterQuery AND {$SOUP_FEED_APPLICATION:Active__c} = 'true' AND ({$SOUP_FEED_APPLICATION:__locally_deleted__}='false' OR {$SOUP_FEED_APPLICATION:__locally_deleted__} IS NULL) AND ({$SOUP_FEED_APPLICATION:Application_Date_Time__c} <= '${DairyUtils.currentIsoTimestamp()}' or {$SOUP_FEED_APPLICATION:Date__c} <= '${DairyUtils.currentIsoTimestamp()}' ) AND {$SOUP_FEED_APPLICATION:RecordType.Name} != 'Miscellaneous Agricultural Application' AND {$SOUP_FEED_APPLICATION:RecordType.Name} != 'Feed Application' AND {$SOUP_FEED_APPLICATION:RecordType.Name} != 'Agrichemical Application' "

        val json = try {
            store.q(i_2(query, 10000), 0)
        } catch (e: Exception) {
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }
        val soupRecords = JSONArray()
        for (i in 0 until json.length()) {
            soupRecords.put((json.get(i) as JSONArray).get(0))
        }
        val parsedResults = ArrayList<Result<Any?>>()
        for (i in 0 until soupRecords.length()) {
            val jsonObject = soupRecords.getJSONObject(i)
            parsedResults.add(runCatching { FeedApplication.parser.parse(jsonObject) })
        }
        val result = collectParsedRecords(parsedResults)
        val nonFeedApplicationSObjects = result.records.map { it.`object` as FeedApplication }
        return nonFeedApplicationSObjects
    }

    /**
     * Returns the Product_Application__c rows of the given applications that are not locally
     * deleted, matched by Agricultural_Application__c id or the related External_GUID__c. Ids are
     * de-duplicated first, and an empty id list returns an empty list without a query.
     */
    fun fetchProductApplication(FeedApplicationIdList: List<FeedApplication>): List<ProductApplication> {
        var applicationId = FeedApplicationIdList.map { it.applicationId }.distinct()
        val idInString = applicationId.joinToString(",", transform = { "'${it}'" })

        // GUIDs come from the same applications, de-duplicated and quoted; a null externalGuid is
        // written as 'null' by the template.
        val idInStringForGUID =
            FeedApplicationIdList.map { it.externalGuid }.distinct().joinToString(",", transform = { "'${it}'" })

        // The emptiness check is made on the id list only; without it an empty IN () would be sent
        // to the store.
        if (applicationId.isEmpty()) return emptyList()

        val SOUP_PRODUCT_APPLICATION = "Product_Application__c"
        val query =
            "SELECT {$SOUP_PRODUCT_APPLICATION:_soup} FROM {$SOUP_PRODUCT_APPLICATION} WHERE ( {$SOUP_PRODUCT_APPLICATION:Agricultural_Application__c} IN ($idInString) or {$SOUP_PRODUCT_APPLICATION:Agricultural_Application__r.External_GUID__c} IN ($idInStringForGUID)) AND ({$SOUP_PRODUCT_APPLICATION:__locally_deleted__} = 'false' OR {$SOUP_PRODUCT_APPLICATION:__locally_deleted__} IS NULL)"
        val json = try {
            store.q(i_2(query, 10000), 0)
        } catch (e: Exception) {
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }
        val soupRecords = JSONArray()
        for (i in 0 until json.length()) {
            soupRecords.put((json.get(i) as JSONArray).get(0))
        }
        val parsedResults = ArrayList<Result<Any?>>()
        for (i in 0 until soupRecords.length()) {
            val jsonObject = soupRecords.getJSONObject(i)
            parsedResults.add(runCatching { ProductApplication.parser.parse(jsonObject) })
        }
        val result = collectParsedRecords(parsedResults)
        val productApplicationSObjects = result.records.map { it.`object` as ProductApplication }
        return productApplicationSObjects
    }

    /**
     * Returns the Agricultural_Product__c records the product applications reference, by Id or
     * External_GUID__c. When extraFilter is neither null nor empty it is appended as-is after that
     * condition, so it must begin with its own connective such as AND.
     */
    fun fetchProducts(
        productApplication: List<ProductApplication>,
        extraFilter: String?=""
    ): List<AgriProductRequest> {
        var productId = productApplication.map { it.productId }.distinct()
        val idInString = productId.joinToString(",", transform = { "'${it}'" })

        // External_GUID__c comes from each product application's json. A missing key makes get
        // throw and gives "", as does a null json, so such entries add '' to the IN list.
        val externalGUId = productApplication.map { it.json?.let { json ->
            try {
            json.get("External_GUID__c").toString()
            } catch (e: Exception) {
                ""
            }
        } ?: "" }.distinct().joinToString(",", transform = { "'${it}'" })

        // AgriProductRequest
        val SOUP_AGRICULTURAL_PRODUCT = "Agricultural_Product__c"

        // Both branches build the same base text; the second only appends extraFilter at the end.
        var query= if(extraFilter.isNullOrEmpty())  "SELECT {$SOUP_AGRICULTURAL_PRODUCT:_soup} FROM {$SOUP_AGRICULTURAL_PRODUCT} WHERE " + " ({$SOUP_AGRICULTURAL_PRODUCT:Id} IN ($idInString) OR " + " {$SOUP_AGRICULTURAL_PRODUCT:External_GUID__c} IN ($externalGUId)) " else "SELECT {$SOUP_AGRICULTURAL_PRODUCT:_soup} FROM {$SOUP_AGRICULTURAL_PRODUCT} WHERE " + " ({$SOUP_AGRICULTURAL_PRODUCT:Id} IN ($idInString) OR " + " {$SOUP_AGRICULTURAL_PRODUCT:External_GUID__c} IN ($externalGUId)) "+extraFilter

        val json = try {
            store.q(i_2(query, 10000), 0)
        } catch (e: Exception) {
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }
        val soupRecords = JSONArray()
        for (i in 0 until json.length()) {
            soupRecords.put((json.get(i) as JSONArray).get(0))
        }
        val parsedResults = ArrayList<Result<Any?>>()
        for (i in 0 until soupRecords.length()) {
            val jsonObject = soupRecords.getJSONObject(i)
            parsedResults.add(runCatching { AgriProductRequest.parser.parse(jsonObject) })
        }
        val result = collectParsedRecords(parsedResults)
        val productSObjects = result.records.map { it.`object` as AgriProductRequest }
        return productSObjects
    }

    /**
     * Tells whether animal filterByID of farm farmFilterByID has a recorded end-of-life outcome
     * that rules it out for recordDate. It returns false without querying when checkDeadAnimals is
     * false, and runs the lookup on dispatcher, IO by default.
     */
    private suspend fun filterDeadAnimals(
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        farmFilterByID: String,
        filterByID: String,
        recordDate: String,
        checkDeadAnimals: Boolean,
        dateRangeData: MutableList<AccessDateRangeData>,
        includeSameDay: Boolean = false,
        ignoreRecordDate: Boolean = false
    ): Boolean = withContext(dispatcher) {
        if (!checkDeadAnimals) return@withContext false
        // an animal without a recorded death has no row, so the lookup has nothing to return
        val deathDate = runCatching {
            fetchDeadAnimalsById(farmFilterByID, dateRangeData, filterByID)
        }.getOrDefault("")
        // Branch order matters: no death date always gives false, ignoreRecordDate then counts any
        // death, and only after that are the dates compared.
        when {
            deathDate.isEmpty() -> false
            ignoreRecordDate -> true
            // take(10) keeps the yyyy-MM-dd part of both strings, so a death on the record's own
            // day counts: "2024-03-05" <= "2024-03-05" is true. The else branch compares the full
            // strings as text, which orders correctly only when both use the same timestamp
            // layout.
            includeSameDay -> deathDate.take(10) <= recordDate.take(10)
            else -> deathDate < recordDate
        }
    }

    // Reads animal, treatment and report data from the local SmartStore database.

    private val SObjectRecord.dose: TreatmentRequest get() = sObject as TreatmentRequest
    /**
     * content and `object` are two names for the same sObject and never cast it; dose, data and
     * record cast it and throw ClassCastException when the body is of another type.
     */
    private val SObjectRecord.content: sobject.ItemContent get() = sObject
    private val SObjectRecord.`object`: sobject.ItemContent get() = sObject
    private val SObjectRecord.data: TreatmentRecord get() = sObject as TreatmentRecord
    private val SObjectRecord.record: TreatmentRecord get() = sObject as TreatmentRecord
    /**
     * The safe cast returns null for any record that is not a Diagnostic, so the createdDate
     * tie-break in getCompletedList sees null for undiagnosed groups.
     */
    private val SObjectRecord.createdDate: String? get() = (sObject as? Diagnostic)?.startDate

    /**
     * Turns joined treatment rows into SortKey groups. Each distinct diagnostic gets one group
     * listing its distinct treatments, each paired with its dose requests. Each undiagnosed
     * treatment then gets its own group with a null diagnostic. A treatment whose diagnosticId is
     * set but whose diagnostic column was null in every row falls into neither set and is dropped.
     */
    private fun getAllTreatmentsFromQuery(queryResult: JSONArray): List<SortKey> {
        val treatmentObjectParser = TreatmentRecord.parser
        val diagnosticObjectParser = Diagnostic.parser
        val animalTreatmentRequestObjectParser = TreatmentRequest.parser
        // Diagnostics and requests repeat once per joined row, so these arrays hold duplicates
        // that the grouping below removes.
        val treatmentRecords = JSONArray()
        val diagnosticRecords = JSONArray()
        val animalTreatmentRequestRecords = JSONArray()

        // Each row holds the treatment at 0, the treatment request at 1 and the diagnostic at 2
        for (i in 0 until queryResult.length()) {
            treatmentRecords.put((queryResult[i] as JSONArray)[0])
            if(!((queryResult[i] as JSONArray).isNull(2))) {
                diagnosticRecords.put((queryResult[i] as JSONArray)[2])
            }
            if(!(queryResult[i] as JSONArray).isNull(1)) {
                animalTreatmentRequestRecords.put((queryResult[i] as JSONArray)[1])
            }
        }
        // Each kind is parsed separately inside runCatching, so a bad diagnostic entry does not
        // stop treatments from being read; AppUtils.collectResults, imported elsewhere as
        // collectRecords, keeps the usable records.
        val treatmentResults = ArrayList<Result<SObjectRecord>>()
        for (i in 0 until treatmentRecords.length()) {
            val jsonObject = treatmentRecords.getJSONObject(i)
            treatmentResults.add(runCatching { treatmentObjectParser.parse(jsonObject) })
        }
        val treatments = AppUtils.collectResults(treatmentResults).records

        val diagnosticResults = ArrayList<Result<SObjectRecord>>()
        for (i in 0 until diagnosticRecords.length()) {
            val jsonObject = diagnosticRecords.getJSONObject(i)
            diagnosticResults.add(runCatching { diagnosticObjectParser.parse(jsonObject) })
        }
        val diagnostics = AppUtils.collectResults(diagnosticResults).records

        val animalTreatmentRequestResults = ArrayList<Result<SObjectRecord>>()
        for (i in 0 until animalTreatmentRequestRecords.length()) {
            val jsonObject = animalTreatmentRequestRecords.getJSONObject(i)
            animalTreatmentRequestResults.add(runCatching { animalTreatmentRequestObjectParser.parse(jsonObject) })
        }
        val animalTreatmentRequests = AppUtils.collectResults(animalTreatmentRequestResults).records
        val treatmentListToReturn = ArrayList<SortKey>()
        // Diagnostic D joined to treatment T1 with two requests and to T2 with one gives three
        // rows, so D appears three times until distinctBy keeps its first copy. Group order
        // follows each diagnostic's first row.
        val uniqueDiagnostics = diagnostics.distinctBy { (it.sObject as Diagnostic).id }
        for (diagnostic in uniqueDiagnostics) {// collect treatment groups for each diag.
            val treatmentsToCome =
                treatments.filter { (it.sObject as TreatmentRecord).diagnosticId == (diagnostic.sObject as Diagnostic).id }
            val treatmentList = ArrayList<Pair<SObjectRecord, List<TreatmentRequest>>>()
            // A treatment joined to n requests appears n times; distinctBy on recordId keeps one
            // copy, so each treatment is listed once in the group.
            val tempDrug: List<SObjectRecord> = treatmentsToCome.distinctBy { it.recordId }
            for (tmT in tempDrug) {
                treatmentList.add(
                    Pair(tmT,
                animalTreatmentRequests.filter { it.dose.treatmentId == tmT.recordId || (it.dose.parentGuid != null && it.dose.parentGuid == (tmT.sObject as TreatmentRecord).externalGuid) }.map {
                    it.dose
                }))
            }
            // The diagnostic record itself is the SortKey's first value, so later sorting and
            // end-date estimation can read it.
            treatmentListToReturn.add(
                SortKey(diagnostic,treatmentList)
            )
        }

        /**
         * For Un-Diagnosed treatments
         */
        val treatmentsWithNullDiag = treatments.filter {
            // Un-diagnosed treatments are those without a diagnosis. Each one becomes its own
            // SortKey with a null diagnostic.
            (it.sObject as TreatmentRecord).diagnosticId.isNullOrEmpty()
        }
        // Undiagnosed groups come after all diagnosed ones, and each holds exactly one treatment.
        for (treatment in treatmentsWithNullDiag.distinctBy { it.recordId }) {

            val treatmentList = ArrayList<Pair<SObjectRecord, List<TreatmentRequest>>>()

                treatmentList.add(Pair(treatment,
                    animalTreatmentRequests.filter { it.dose.treatmentId == treatment.recordId || (it.dose.parentGuid != null && it.dose.parentGuid == (treatment.sObject as TreatmentRecord).externalGuid) }.map {
                        it.dose
                    }))
                treatmentListToReturn.add(
                    SortKey(null,treatmentList)
                )
        }

        return treatmentListToReturn
    }


    /**
     * Builds the AnimalData of vat record group animalId for calendarMonth. The "Used" record
     * supplies the count, and every other record becomes an AnimalEntry with its breed name and
     * its count for the report month. In months other than JUNE the report month steps back one
     * when the requested month has no usable counts, and addCountFlag records that step.
     */
    fun getAnimalData(calendarMonth: j_2, animalId: String, vatRecords: List<VatRecord>): AnimalData {

        // Keeps only the records whose groupKey equals animalId, in their original order.
        val selectedAnimalVatRecords = mutableListOf<VatRecord>().apply {
            vatRecords.forEach {
                if (it.groupKey == animalId) {
                    add(it)
                }
            }
        }

        val animals = ArrayList<AnimalEntry>()
        var addCountFlag: Boolean? = null

        var count: Int? = null
        val tempMonth = calendarMonth
        var reportMonth = calendarMonth
        // JUNE never steps back, so in that month addCountFlag stays null and counts come from the
        // requested month.
        if(tempMonth != j_2.JUNE) {
            val vatRecordsMonthValid = mutableListOf<VatRecord>().apply {
                selectedAnimalVatRecords.forEach {
                    if (WithholdingCalculator.getNotesForMonth(calendarMonth, it)?.toIntOrNull() != null) {
                        add(it)
                    }
                }
            }

            // Take August: the animal has records but none has a numeric August note. August is
            // treated as not filled in yet, so counts are read from July instead.
            if (selectedAnimalVatRecords.isNotEmpty() && vatRecordsMonthValid.isEmpty()) {
                reportMonth = calendarMonth.plus(-1)
                addCountFlag = true
            } else if (vatRecordsMonthValid.size == 1 && vatRecordsMonthValid.first().usage == "Used") {
                reportMonth = calendarMonth.plus(-1)
                addCountFlag = true
            }
        }

        // count is overwritten on each "Used" record, so with several the last one wins; a null
        // note resets it to null and skips that record.
        for (vatRecord in selectedAnimalVatRecords) {
            if (vatRecord.usage == "Used") {
                // The "Used" count is always read for calendarMonth, even when the breed counts
                // come from the previous month.
                val notes = WithholdingCalculator.getNotesForMonth(calendarMonth, vatRecord)
                if (notes != null) {
                    count = notes.toIntOrNull()
                } else {
                    count = null
                    continue
                }
            } else {
                // The two cross codes are shown by their full names; any other breed, including a
                // null read as "", passes through unchanged.
                var breedName = vatRecord.breed ?: ""
                if (breedName == "FxA_Cross") {
                    breedName = "Friesian Ayrshire Cross"
                } else if (breedName == "FxJ_Cross") {
                    breedName = "Friesian Jersey Cross"
                }
                val datAnimal = AnimalEntry(vatRecord.id, breedName, null, null,vatRecord.name ?: "")

                // Only an "Other" breed carries vatRecord.otherBreed into the entry; every other
                // breed leaves that slot null.
                val datAnimalBreedOther = if (breedName == "Other") AnimalEntry(
                    datAnimal.id,
                    breedName,
                    vatRecord.otherBreed,
                    null,
                    vatRecord.name ?: "",
                ) else datAnimal
                // A note that is missing or not an integer leaves the entry's count null, which
                // the check after the loop reads.
                val notes = WithholdingCalculator.getNotesForMonth(reportMonth, vatRecord)

                val countNos = if (notes != null) {
                    notes.toIntOrNull()
                } else {
                    null
                }
                var x = datAnimalBreedOther
                // If the constructor throws, the entry without a count built above is added
                // instead.
                try {
                    x = AnimalEntry(
                        datAnimalBreedOther.id,
                        datAnimalBreedOther.breed,
                        datAnimalBreedOther.breedOther,
                        countNos,
                        vatRecord.name ?: ""
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                animals.add(x)
            }
        }
        // The step back is kept only if it found something. When every entry from the previous
        // month also has a null count, the flag goes back to false. With no entries at all the
        // flag keeps its value.
        if (addCountFlag == true && animals.isNotEmpty() && animals.all { it.count == null }) addCountFlag =
            false

        return AnimalData(null, null, null, count, animals, addCountFlag)
    }

    /**
     * Lists the treatment groups for the animal reports. from and to are yyyy-MM-dd dates, with to
     * exclusive. Treatments need an animal or birth id, a drug name, an outcome of null or
     * Treatment Added, and a status that is not an end-of-life outcome. Each returned SortKey is
     * updated in place with its sort values and, when groupEnabled, its treatment count.
     */
    @Throws(RepoRefreshException::class)
    fun getAnimalReportsList(userId: String, from: String, to: String, useGmt: Boolean, treatmentIds: List<AccessDateRangeData>, groupEnabled: Boolean, addCountFlag: Boolean = false): List<SortKey> {

        val treatmentsQuery = SqlClauseBuilder.buildAccessClause(userId, treatmentIds, null)

        // Both dates are parsed in the device zone at midnight and written in UTC. from 2024-06-01
        // and to 2024-07-01 give 2024-06-01 00:00:00 to 2024-06-30 23:59:59 local time, so
        // treatments on the to day are excluded.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")

        val fmt: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000")
        val c = Calendar.getInstance()
        fmt.timeZone = TimeZone.getTimeZone("UTC")
        c.time = format.parse(from)!!
        val beginTime = fmt.format(c.time)

        c.time = format.parse(to)!!
        c.add(Calendar.SECOND, -1)
        val endTime = fmt.format(c.time)

        // With useGmt both bounds apply; without it only the lower bound is used, so treatments
        // after to are included.
        val treatmentDateRangeQuery  = if(useGmt) "AND (at.{Animal_Treatment__c:Treatment_Start_Date_Time__c} BETWEEN '$beginTime' and '$endTime') " else "AND (at.{Animal_Treatment__c:Treatment_Start_Date_Time__c} >= '$beginTime') "

        // Adding 0 makes SQLite compare Animal_ID__c as a number, so "9" sorts before "10";
        // Birth_ID__c stays a text sort.
        val query = treatmentsQuery + treatmentDateRangeQuery + "AND ({Animal_Treatment__c:Animal_ID__c} IS NOT NULL OR {Animal_Treatment__c:Birth_ID__c} IS NOT NULL) " +
                "AND (at.{Animal_Treatment__c:Sick_and_Diseased_Outcome__c} IS NULL OR at.{Animal_Treatment__c:Sick_and_Diseased_Outcome__c} = 'Treatment Added' ) " + "AND {Animal_Treatment__c:Status__c} not in ('Collected Dead','Culled','Buried on Farm','Other','Sold','Pet Food') " +
                        "AND (at.{Animal_Treatment__c:Drug_Name_DD_App__c} IS NOT NULL OR at.{Animal_Treatment__c:Drug_Name__c} IS NOT NULL) " +
                "ORDER BY at.{Animal_Treatment__c:Birth_ID__c} ASC, at.{Animal_Treatment__c:Animal_ID__c}+ 0 ASC, at.{Animal_Treatment__c:Treatment_Start_Date_Time__c} DESC"

        val sortTreatment = getAllTreatmentsFromQuery(
            try {
                store.q(i_2(query, 10000), 0) // page 0 and 10000 records per page
            } catch (e: Exception) {
                throw RepoRefreshException("Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.", e)
            }
        )

       // map returns the same SortKey objects after setting their fields, so the list the caller
       // gets shares them with the grouped result.
       return sortTreatment.map { animalGroup ->
           val groups = animalGroup.groups
               var details = ""
               val treatment = animalGroup.record

               val records = groups.map { it.first }
               val waitExp = WithholdingCalculator.expandTreatments(records)
               var updateDate = 0L
               // With addCountFlag, sortValue is the session date in milliseconds. When there is
               // no session date but the schedule has entries, it is the end computed from the
               // last scheduled entry and the diagnostic.
               if(addCountFlag) {
                   val sessionDateTime = (groups.first().first.sObject as TreatmentRecord).sessionDate ?: ""

                   updateDate = DairyUtils.parseIsoDateTimeMillis(
                       sessionDateTime
                   )
                    val sessionDt = (groups.first().first.sObject as TreatmentRecord).sessionDate
                   // A treatment without doses (a non-RVM) has no withholding end to sort by.
                   if(sessionDt.isNullOrEmpty() && waitExp.isNotEmpty()) {
                       animalGroup.sortValue = WithholdingCalculator.instanceA.computeEndFromMetrics(
                           waitExp.last() as Pair<*, *>,
                           treatment?.sObject as Diagnostic?
                       )
                   } else {
                       animalGroup.sortValue = updateDate
                   }
               }
               // An exact "Treating" status sorts by the estimated end of the last scheduled
               // entry; lastOrNull lets an empty schedule reach computeEstimatedEnd as null.
               if ( records[0].data.status.equals("Treating", false)) {
                   animalGroup.sortTime =   WithholdingCalculator.instanceA.computeEstimatedEnd(waitExp.lastOrNull() as Pair<*, *>?, treatment?.sObject as Diagnostic?)

               } else {
                   // Other statuses sort by the first treatment's date-time; when that is null the
                   // !! throws, details stays empty and the estimated end is used instead.
                   var dateInUsFormat = 0L
                   try {
                       details = DairyUtils.formatIsoDateTimeWithPeriod(records[0].data.treatmentDateTime!!)
                       dateInUsFormat = DairyUtils.parseIsoDateTimeMillis(records[0].data.treatmentDateTime!!)
                   } catch (e: Exception) {
                       e.printStackTrace()
                   }
                   animalGroup.sortTime = if (details.isNotEmpty()) dateInUsFormat else WithholdingCalculator.instanceA.computeEstimatedEnd(waitExp.lastOrNull() as Pair<*, *>?, treatment?.sObject as Diagnostic?)
                   // The count is set only in this branch, so Treating groups keep whatever count
                   // they already had.
                   if(groupEnabled)  animalGroup.count = records.size
               }

            animalGroup
        }

    }


  /**
   * Splits groups by whether their estimated end date has passed, then sorts each part. The
   * returned map puts the groups not yet ended under "First" and the ended ones under "Second".
   */
  private fun getCompletedList(data: List<SortKey>, deviceData: String): Map<String, List<SortKey>> {
    val inCompletedList = mutableListOf<SortKey>()
    val completedList = mutableListOf<SortKey>()
    data.forEach { item ->
      var estimatedEnd = 0L
      val doses = item.doses.map { it.first }
      val expandedTreatments = WithholdingCalculator.expandTreatments(doses)
      // The first treatment's start is the base of the end computation; a null or unreadable start
      // is logged and becomes 0.
      val start = try {
        DairyUtils.parseIsoDateTimeMillis((doses.first().sObject as TreatmentRecord).startDateTime!!)
      } catch (e: Exception) {
        e.printStackTrace()
        0L
      }

      try {
        // With no scheduled entries estimatedEnd stays 0, which is 1 January 1970, so such a group
        // always lands in the ended part.
        if (expandedTreatments.isNotEmpty()) {
          // With a known start the end is computed from it; otherwise computeEstimatedEnd works
          // from the last scheduled entry alone.
          if (start > 0L) {
            estimatedEnd = WithholdingCalculator.computeEndTime(expandedTreatments.last() as Pair<*, *>, start, item.record?.sObject as Diagnostic?)
          } else {
            estimatedEnd = WithholdingCalculator.instanceA.computeEstimatedEnd(expandedTreatments.last() as Pair<*, *>, item.record?.sObject as Diagnostic?)
          }
        }

        // The dates are compared as local dates in the device zone, so an end earlier today does
        // not count as passed. A group ending today at 08:00 and checked at 15:00 has equal dates
        // and stays not ended.
        val currentInstant = Instant.ofEpochMilli(Calendar.getInstance().timeInMillis)
        val estimatedEndInstant = Instant.ofEpochMilli(estimatedEnd)
        val zoneId = ZoneId.of(TimeZone.getDefault().id)
        val estimatedEndDate = estimatedEndInstant.atZone(zoneId).toLocalDate()
        val currentDate = currentInstant.atZone(zoneId).toLocalDate()
        val isEndDateLess = try {
          estimatedEndDate.isBefore(currentDate)
        } catch (e: Exception) {
          false
        }

        // A treatment whose estimated end date has already passed counts as completed
        if (isEndDateLess) {
          // Both parts get a fresh SortKey with kind 0 and the computed end, which the sorts below
          // read.
          completedList.add(SortKey(item.record, item.doses, 0, estimatedEnd))
        } else {
          inCompletedList.add(SortKey(item.record, item.doses, 0, estimatedEnd))
        }
      } catch (e: Exception) {
        // Any failure while estimating is reported to CrashReporter, and the group is left out of
        // both lists.
        CrashReporter.getInstance().log(Exception(e), null, null)
        e.printStackTrace()
      }
    }

    // For "General", not-ended groups run from the soonest end and ended ones from the latest end,
    // with ties broken by diagnostic start date in the same direction. Other types break ties by
    // start date, then dose count, both ascending. compareBy puts null dates first.
    val completedListing = when (deviceData) {
      "General" -> {
        val inCompletedListResult = inCompletedList.sortedWith(compareBy<SortKey> { it.estimatedEnd }
          .thenBy { it.record?.createdDate }).toMutableList()
        val completedListResult = completedList.sortedWith(compareByDescending<SortKey> { it.estimatedEnd }
          .thenByDescending { it.record?.createdDate }).toMutableList()
        inCompletedListResult to completedListResult
      }
      else -> {
        val inCompletedListResult = inCompletedList.sortedWith(compareBy<SortKey> { it.estimatedEnd }
          .thenComparing(compareBy<SortKey>({ it.record?.createdDate }, { it.doses.size }))).toMutableList()
        val completedListResult = completedList.sortedWith(compareByDescending<SortKey> { it.estimatedEnd }
          .thenComparing(compareBy<SortKey>({ it.record?.createdDate }, { it.doses.size }))).toMutableList()
        inCompletedListResult to completedListResult
      }
    }

    return mapOf("First" to completedListing.first, "Second" to completedListing.second)
  }

  /**
   * Lists the dead animals of the farm whose Aspire id is passed as deviceData: one
   * IdAndOutcomeDate per animal/birth id pair, carrying the latest outcome date. selectedType
   * supplies the access date ranges.
   */
  @Throws(RepoRefreshException::class)
  fun getDeadAnimalsList(deviceData: String, selectedType: List<AccessDateRangeData>): List<IdAndOutcomeDate> {
    val query = fetchDeadAnimals(deviceData, selectedType)
    val jsonArray = try {
      // buildSmartQuerySpec takes the SmartSQL text and a page size; page 0 with size 10000 reads
      // up to 10000 rows.
      store.query(QuerySpec.buildSmartQuerySpec(query, 10000), 0)
    } catch (e: Exception) {
      throw RepoRefreshException(
        "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
        e
      )
    }

    val deadAnimalsList = mutableListOf<IdAndOutcomeDate>()
    for (i in 0 until jsonArray.length()) {
      val jsonObj = jsonArray.get(i) as JSONArray

      // Column 0 is Animal_ID__c, column 1 Birth_ID__c and column 2 the latest outcome date, in
      // fetchDeadAnimals' SELECT order; nulls read as "".
      val mappedId = if (!jsonObj.isNull(0))
        jsonObj.get(0).toString()
      else ""

      val animalId = if (!jsonObj.isNull(1))
        jsonObj.get(1).toString()
      else ""

      val outcomeDate = if (!jsonObj.isNull(2))
        jsonObj.get(2).toString()
      else ""

      // An animal without an Animal_ID__c is listed by its Birth_ID__c.
      deadAnimalsList.add(
        IdAndOutcomeDate(mappedId.ifEmpty { animalId }, outcomeDate)
      )
    }

    return deadAnimalsList
  }
  
  /**
   * Builds the FEP heading: plural for more than one action, and "Recommendation" instead of
   * "Action" when no action has a dose. Two actions without doses give "FEP Recommendations to
   * Complete"; an empty list gives the singular "FEP Recommendation to Complete".
   */
  private fun getFepActionName(applicationList: List<Actions>): String {
    val actionName = if (applicationList.size > 1)
      "FEP Actions to Complete"
    else
      "FEP Action to Complete"

    val doseList = applicationList.filterNot { it.dose.isNullOrEmpty() }

    return when {
      doseList.isEmpty() -> actionName.replace("Action", "Recommendation")
      else -> {
        actionName
      }
    }
  }

  /**
   * Builds the AllaLix list of land applications from separate fetches: the applications
   * cloudQuery selects, their block links and product applications, the products, and all blocks
   * of farm fetchSoupName. A non-empty selectedAction serves as the products' extra SQL filter and
   * keeps only applications that matched a product.
   */
  private fun getLandAppModelListOG(
    cloudQuery: String,
    selectedAction: String?,
    fetchSoupName: String
  ): ArrayList<AllaLix> {
    //step 1
    val feedAppList = fetchApplications(cloudQuery)

    //step 2
    val blocks = fetchBlockApplications(feedAppList)

    val productsApp = fetchProductApplication(feedAppList)

    val products = fetchProducts(productsApp, selectedAction)

    //Step 3 fetching items
    val items: List<Item> = fetchBlocksForLV(fetchSoupName)

    val allaLixMutableInfoList = ArrayList<AllaLix>()
    // Blank rate types are set to "Percentage" on the fetched objects themselves, so the AllaLix
    // entries built below see the default.
    blocks.forEach {
      if ((it.rateType.isNullOrEmpty())) {
        it.rateType = "Percentage"
      }
    }
    feedAppList.forEach { application ->
      if (application.displayName.isNullOrEmpty()) {
        // A missing display name falls back to the application's default name, also written into
        // the object.
        application.displayName = application.defaultName
      }
      // Product applications are matched to the application by applicationId only, not by GUID.
      val productApplicationList =
        productsApp.filter { it.applicationId == application.applicationId }

      val listOfDoseGroup = mutableListOf<DoseGroup<ProductApplication, AgriProductRequest?>>()
      productApplicationList.forEach { prodApp ->
        val refProduct = products.filter {
          // A product matches by productId or by External_GUID__c. A product application without
          // json compares "", so it also matches products whose externalGuid is "". Only the first
          // match is kept.
          it.productId == prodApp.productId || it.externalGuid == (prodApp.json?.optString("External_GUID__c")
            ?: "")
        }
        // Product applications with no matching product are left out of the application's
        // products.
        if (refProduct.isNotEmpty()) {
          listOfDoseGroup.add(DoseGroup(prodApp, refProduct[0]))
        }
      }

      // Blocks attach by application id or by their GUID matching the elrinex GUID.
      val blockList = blocks.filter { it.applicationId == application.applicationId || (it.guidJson?.optString("External_GUID__c") ?: "") == application.elrinexGuid }

      val listOfBlockApp = mutableListOf<DoseGroup<ElrinexApplication, Item?>>()
      blockList.forEach { blockApp ->
          val item = items.filter {
              // Blocks match by id or by the link's block GUID, with the same "" case and
              // first-match rule as the products.
              it.id == blockApp.itemId || it.externalGuid == (blockApp.itemJson?.optString("External_GUID__c")
                  ?: "")
          }
        if (item.isNotEmpty()) {
          listOfBlockApp.add(DoseGroup(blockApp, item[0]))
        }
      }

      // The block links are first ordered by block name; the rate sort below is stable, so links
      // with equal rates keep this name order.
      if (listOfBlockApp.size > 1) {
        listOfBlockApp.sortWith { blockApp1, blockApp2 ->
          val name1 = blockApp1.second?.name ?: ""
          val name2 = blockApp2.second?.name ?: ""
          name1.compareTo(name2)
        }
      }

      // Rates are compared as text, so "10" sorts before "9"; toMutableStateList wraps the result
      // as a Compose snapshot list.
      allaLixMutableInfoList.add(
        AllaLix(
          application,
          listOfDoseGroup,
          listOfBlockApp.sortedWith { blockApp1, blockApp2 ->
            (blockApp1.first.rate ?: "").compareTo((blockApp2.first.rate ?: ""))
          }.toMutableStateList()
        )
      )
    }

    // When selectedAction is set, the return in this branch leaves the function at once, with only
    // the applications that have at least one product.
    val finalList = if (selectedAction != null && selectedAction.isNotEmpty()) {
      return ArrayList(allaLixMutableInfoList.filter { !it.products.isNullOrEmpty() })
    } else {
      allaLixMutableInfoList
    }

    return finalList
  }

  /**
   * Runs the whole build on Dispatchers.IO, so the store reads happen off the caller's thread.
   */
  suspend fun getLandAppModelListOGVer1(cloudQuery: String, selectedAction: String?, fetchSoupName: String): ArrayList<AllaLix> {
   return withContext(Dispatchers.IO) {
     getLandAppModelListOG(cloudQuery, selectedAction, fetchSoupName)
    }
  }


    /**
     * Each query row is an array of [feed, product application, product, elrinex, item]. One
     * AllaLix is built per distinct feed, in order of first appearance.
     */
    fun getAllaLixModelList(key: String): ArrayList<AllaLix> {
        // The two error-level log lines mark the start and end of the query in logcat.
        Log.e("------------------recordingDataStart", "Type")
        val result: JSONArray = try {
            // key is the full query text chosen by the caller; its columns must follow the row
            // layout described above, since the loop reads them by position.
            val querySpec = QuerySpec(key, 10000)
            store.runQuery(querySpec, 0)
        } catch (e: java.lang.Exception) {
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }
        Log.e("------------------recordingDataEnd", "type")
        val applicationModels = java.util.ArrayList<AllaLix>()
        val parserFeedApplication = FeedApplication.parser
        val parserProductApplication = ProductApplication.parser
        val parserAgriProduct = AgriProductRequest.parser
        val parserElrinex = ElrinexApplication.parser
        val parserItem = Item.parser

        var jArrayFeedApplication = JSONArray()
        var jArrayProductApplication = JSONArray()
        var jArrayAgri = JSONArray()
        var jArrayElrinex = JSONArray()
        var jArrayItems = JSONArray()


        // Every row contributes its feed, so a feed joined to many products or blocks appears many
        // times until the distinctBy below.
        for (index: Int in 0 until result.length()) {
            jArrayFeedApplication.put((result[index] as JSONArray)[0])

            // A product application and its product are kept only together, and only when the
            // product application JSON has __locally_deleted__ false; getBoolean throws
            // JSONException when that key is absent, and nothing here catches it.
            if (!(result[index] as JSONArray).isNull(1) && !(result[index] as JSONArray).isNull(2) && !(result[index] as JSONArray).getJSONObject(
                    1
                ).getBoolean("__locally_deleted__")
            ) {
                jArrayProductApplication.put((result[index] as JSONArray)[1])
                jArrayAgri.put((result[index] as JSONArray)[2])
            }

            // Block links and blocks are likewise kept only in pairs, when both columns are
            // present.
            if (!(result[index] as JSONArray).isNull(3) && !(result[index] as JSONArray).isNull(4)) {
                jArrayElrinex.put((result[index] as JSONArray)[3])
                jArrayItems.put((result[index] as JSONArray)[4])
            }
        }

        /* Parse Feed Applications and drop duplicates */
        val feedResults = java.util.ArrayList<Result<SObjectRecord>>()
        for (i in 0 until jArrayFeedApplication.length()) {
            val jsonObject = jArrayFeedApplication.getJSONObject(i)
            feedResults.add(runCatching { parserFeedApplication.parse(jsonObject) })
        }
        // Duplicates come from the join; the first copy of each applicationId is kept, so feed
        // order follows first appearance in the rows.
        val feedList = collectRecords(feedResults).records.distinctBy {
            (it.content as FeedApplication).applicationId
        }

        /* Parse Product Applications and drop duplicates */
        val productAppResults = java.util.ArrayList<Result<SObjectRecord>>()
        for (i in 0 until jArrayProductApplication.length()) {
            val jsonObject = jArrayProductApplication.getJSONObject(i)
            productAppResults.add(runCatching { parserProductApplication.parse(jsonObject) })
        }
        // Product applications are de-duplicated by id, keeping the first copy.
        val productAppList = collectRecords(productAppResults).records.distinctBy {
            (it.content as ProductApplication).id
        }

        /* Parse Products and drop duplicates */
        val productResults = java.util.ArrayList<Result<SObjectRecord>>()
        for (i in 0 until jArrayAgri.length()) {
            val jsonObject = jArrayAgri.getJSONObject(i)
            productResults.add(runCatching { parserAgriProduct.parse(jsonObject) })
        }
        // Products are de-duplicated by productId, keeping the first copy.
        val productList = collectRecords(productResults).records.distinctBy {
            (it.content as AgriProductRequest).productId
        }

        /* Parse Paddocks and drop duplicates */
        val elrinexResults = java.util.ArrayList<Result<SObjectRecord>>()
        for (i in 0 until jArrayElrinex.length()) {
            val jsonObject = jArrayElrinex.getJSONObject(i)
            elrinexResults.add(runCatching { parserElrinex.parse(jsonObject) })
        }
        // Block links are de-duplicated by id, keeping the first copy.
        val elrinexList = collectRecords(elrinexResults).records.distinctBy {
            (it.content as ElrinexApplication).id
        }

        /* Parse Items and drop duplicates */
        val itemResults = java.util.ArrayList<Result<SObjectRecord>>()
        for (i in 0 until jArrayItems.length()) {
            val jsonObject = jArrayItems.getJSONObject(i)
            itemResults.add(runCatching { parserItem.parse(jsonObject) })
        }
        // Blocks are de-duplicated by id, keeping the first copy.
        val itemList = collectRecords(itemResults).records.distinctBy {
            (it.content as Item).id
        }

        // The default is written into the shared record before grouping, so every feed that links
        // this elrinex sees "Percentage".
        elrinexList.forEach { elrinexRecord ->
            val elrinexApplication = elrinexRecord.content as ElrinexApplication
            if (elrinexApplication.valueType.isNullOrEmpty()) {
                elrinexApplication.valueType = "Percentage"
            }
        }

        feedList.forEachIndexed { _, feedRecord ->
            val feed = feedRecord.content as FeedApplication
            // The label fallback writes into the shared feed record, which the AllaLix then holds.
            if (feed.label.isNullOrEmpty()) {
                feed.label = feed.defaultLabel
            }

            // Product applications attach to a feed by applicationId only.
            val productAppFilter = productAppList.filter {
                (it.content as ProductApplication).applicationId == feed.applicationId
            }

            val doseGroupProduct =
                productAppFilter.mapIndexedNotNullTo(java.util.ArrayList<DoseGroup<*, *>>()) { _, productApplicationRecord ->
                    val productApplication = productApplicationRecord.content as ProductApplication
                    val productFilter = productList.filter {
                        val product = it.content as AgriProductRequest
                        // A product matches by productId, or by externalId equal to the product
                        // application's External_GUID__c. A missing key makes getString throw and
                        // is caught as "", and a null externalData gives "" too.
                        product.productId == productApplication.productId || product.externalId == try {
                            productApplication.externalData?.getString(
                                "External_GUID__c"
                            ) ?: ""
                        } catch (e: java.lang.Exception) {
                            ""
                        }
                    }
                    // Only the first matching product is used; product applications without one
                    // are dropped by mapIndexedNotNullTo.
                    if (productFilter.isNotEmpty()) {
                        DoseGroup(
                            productApplication,
                            productFilter[0].content
                        )
                    } else {
                        null
                    }
                }

            val elrinexFilteredList =
                elrinexList.filter {
                    val elrinex = it.content as ElrinexApplication
                    // A elrinex belongs to this feed by applicationId, or by its External_GUID__c
                    // equalling feed.externalGuid. A elrinex without a GUID is compared as "", so
                    // it also matches a feed whose externalGuid is "".
                    elrinex.applicationId == feed.applicationId || (try {
                        elrinex.externalData?.getString(
                            "External_GUID__c"
                        ) ?: ""
                    } catch (e: java.lang.Exception) {
                        ""
                    }) == feed.externalGuid
                }

            // Blocks pair with links by id or by the link's item GUID; links without a block are
            // dropped.
            val doseGroupItem = elrinexFilteredList.mapIndexedNotNullTo(java.util.ArrayList<DoseGroup<*, *>>()) { _, elrinexRecord ->
                val elrinex = elrinexRecord.content as ElrinexApplication
                val itemFilter = itemList.filter {
                    val item = it.content as Item
                    item.id == elrinex.itemId || item.externalId == try {
                        elrinex.itemExternalData?.getString(
                            "External_GUID__c"
                        ) ?: ""
                    } catch (e: java.lang.Exception) {
                        ""
                    }
                }
                if (itemFilter.isNotEmpty()) {
                    DoseGroup(elrinex, itemFilter[0].content)
                } else {
                    null
                }
            }

            /* Sort Elrinex */
            if (doseGroupItem.size > 1) {
                // The in-place sort only runs for two or more entries; what comparators 3 and 2
                // order by is defined in SortComparator.
                doseGroupItem.sortWith(SortComparator(3))
            }
            // The AllaLix receives the copy sorted by comparator 2, turned into a Compose snapshot
            // list by toModelSource, the import alias of toMutableStateList.
            val elrinexAreas = RecordLookup.sortedCopy(
                doseGroupItem,
                SortComparator(2)
            ).toModelSource()
            applicationModels.add(
                AllaLix(
                    feed,
                    doseGroupProduct,
                    elrinexAreas
                )
            )
        }
        return applicationModels
    }

    /**
     * This is the same grouping as getAllaLixModelList, built from separate fetches
     * instead of one joined query, with sort keys 5 and 4 in place of 3 and 2.
     */
    fun getAllaLixModelListOGReports(
        key: String, andKey: String, itemKey: String
    ): ArrayList<AllaLix> {
        // The applications come from the caller's key query, and every other list is fetched from
        // them. Blocks come from itemKey with isLVAgri730 true, so inactive blocks are included.
        val feedList: List<FeedApplication> = fetchApplications(key)
        val elrinexList: List<ElrinexApplication> = fetchBlockApplications(feedList)
        val productAppList: List<ProductApplication> = fetchProductApplication(feedList)
        val mProductList: List<AgriProductRequest> = fetchProducts(productAppList, "")
        // These logs record how many products and blocks were fetched, at error level.
        Log.e("---------------------StepQueryProduct", "${mProductList.size}StepQueryProducts")
        val itemList: List<Item> = fetchBlocks(itemKey, isLVAgri730 = true)
        Log.e("---------------------StepQueryBlock", "${itemList.size}StepQueryBlock")
        val applicationModels = java.util.ArrayList<AllaLix>()
        // The "Percentage" default is written into the fetched links before grouping, so every
        // feed sees it.
        elrinexList.forEach { elrinexApplication ->
            if (elrinexApplication.valueType.isNullOrEmpty()) {
                elrinexApplication.valueType = "Percentage"
            }
        }
        feedList.forEachIndexed { _, feed ->
            if (feed.label.isNullOrEmpty()) {
                feed.label = feed.defaultLabel
            }
            // Product applications attach to a feed by applicationId only.
            val productList =
                productAppList.filter {
                    it.applicationId == feed.applicationId
                }
            val doseGroupProduct =
                productList.mapIndexedNotNullTo(java.util.ArrayList<DoseGroup<*, *>>()) { _, productApplication ->
                    val productFilter = mProductList.filter {
                        // Same productId-or-GUID match as getAllaLixModelList, with "" for a
                        // missing or null GUID.
                        it.productId == productApplication.productId || it.externalId == try {
                            productApplication.externalData?.getString(
                                "External_GUID__c"
                            ) ?: ""
                        } catch (e: java.lang.Exception) {
                            ""
                        }
                    }
                    if (productFilter.isNotEmpty()) {
                        DoseGroup(
                            productApplication,
                            productFilter[0]
                        )
                    } else {
                        null
                    }
                }
            val elrinexFiltered =
                elrinexList.filter {
                    // Same link-to-feed rule as getAllaLixModelList, including the "" match
                    // between a link without a GUID and a feed whose externalGuid is "".
                    it.applicationId == feed.applicationId || (try {
                        it.externalData?.getString(
                            "External_GUID__c"
                        ) ?: ""
                    } catch (e: java.lang.Exception) {
                        ""
                    }) == feed.externalGuid
                }
            val doseGroupItem = elrinexFiltered.mapIndexedNotNullTo(java.util.ArrayList<DoseGroup<*, *>>()) { _, elrinex ->
                val itemFilter = itemList.filter {
                    it.id == elrinex.itemId || it.externalId == try {
                        elrinex.itemExternalData?.getString(
                            "External_GUID__c"
                        ) ?: ""
                    } catch (e: java.lang.Exception) {
                        ""
                    }
                }
                if (itemFilter.isNotEmpty()) {
                    // itemFilter is non-empty here, so firstOrNull always returns its first
                    // element.
                    DoseGroup(elrinex, itemFilter.firstOrNull())
                } else {
                    null
                }
            }

            if (doseGroupItem.size > 1) {
                // Comparators 5 and 4 replace the 3 and 2 used by getAllaLixModelList; both are
                // defined in SortComparator.
                doseGroupItem.sortWith(SortComparator(5))
            }
            val elrinexAreas = RecordLookup.sortedCopy(
                doseGroupItem,
                SortComparator(4)
            ).toModelSource()
            applicationModels.add(
                AllaLix(
                    feed,
                    doseGroupProduct,
                    elrinexAreas
                )
            )
        }
        return applicationModels
    }

    /**
     * Reads one category's structure values for month. In months other than JUNE, resetTime
     * becomes true when no record has a numeric note for the month, or when the only one belongs
     * to the "Used" record. Days, hours and percentage are then read from the previous month.
     * resetTime is returned as false when none of those three is found.
     */
    fun getStructuresData(
        month: Month,
        category: String,
        records: List<VatRecord>
    ): StructuresData {
        val filteredList = records.filter { it.category == category }
        // JUNE gives null, so no step back happens in that month.
        val resetTime = if (month == Month.JUNE) {
            null
        } else {
            val july1stStructures =
                filteredList.filter { vatRecord ->
                    WithholdingCalculator.getNotesForMonth(
                        month,
                        vatRecord
                    )?.toDoubleOrNull() != null
                }
            // Take August with a Days and a Used record, where only Used has an August value: this
            // gives true, so Days is read from July.
            if (july1stStructures.isEmpty()) true
            else if (july1stStructures.size == 1 && july1stStructures.first().unit == "Used") true
            else null
        }

        // Month arithmetic wraps, so JANUARY steps back to DECEMBER.
        val newMonth = if (resetTime == true) month - 1 else month

        // find takes the first record of each unit; Days and Percentage must be whole numbers,
        // while Hours may be fractional.
        val checkDays = filteredList.find { it.unit == "Days" }?.let {
            WithholdingCalculator.getNotesForMonth(newMonth, it)?.toIntOrNull()
        }

        val checkHours = filteredList.find { it.unit == "Hours" }?.let {
            WithholdingCalculator.getNotesForMonth(newMonth, it)?.toDoubleOrNull()
        }

        val checkPercentage = filteredList.find { it.unit == "Percentage" }?.let {
            WithholdingCalculator.getNotesForMonth(newMonth, it)?.toIntOrNull()
        }

        // "Used" is always read for the requested month
        val checkUsed = filteredList.find { it.unit == "Used" }?.let {
            WithholdingCalculator.getNotesForMonth(month, it)?.toIntOrNull()
        }

        // If days is 3 from July and there are no hours or percentage, resetTime is returned as
        // true; finding none of the three returns false whatever the month check gave.
        return StructuresData(
            days = checkDays,
            hours = checkHours,
            percentage = checkPercentage,
            used = checkUsed,
            resetTime = if (checkHours != null || checkDays != null || checkPercentage != null)
                resetTime else false
        )
    }

    /**
     * Sorts Treating groups into due lists. Each group's schedule comes from expandTreatments, and
     * its given doses are its distinct requests. The next due dose is the schedule entry at that
     * count. Groups with every dose given, or whose next dose is late or due today, go to "First";
     * those due on a later day go to "Second".
     */
    private fun getTreatingList(
        listItems: List<SortKey>,
        category: String
    ): Map<String, List<SortKey>> {

        val firstListList = arrayListOf<SortKey>()
        val secondListList = arrayListOf<SortKey>()

        listItems.forEach {

            // The first value of each schedule entry is read below as a due time in milliseconds.
            val ts = WithholdingCalculator.expandTreatments(it.doses.map { g ->
                g.first
            })
            val records = arrayListOf<Any?>()
            it.doses.forEach { g ->
                records.addAll(g.second)
            }
            // The number of doses given is the count of distinct requests across the group's
            // treatments, as distinctKeys reports it.
            val size = records.distinctKeys()
            val document =
                if (ts.size <= size.size) {
                    firstListList.add(
                        SortKey(
                            it.name,
                            it.doses,
                            1
                        )
                    )
                    null
                } else {
                    ts[size.size].first
                }

            if (document != null) {

                // date is the due time truncated to local midnight; it is passed to the SortKey
                // next to the exact due time.
                val date = Calendar.getInstance()
                date.timeInMillis = document

                var isLate = false
                date.set(Calendar.MILLISECOND, 0)
                date.set(Calendar.SECOND, 0)
                date.set(Calendar.MINUTE, 0)
                date.set(Calendar.HOUR_OF_DAY, 0)

                val todayTimeStampInstant =
                    Instant.ofEpochMilli(Calendar.getInstance().timeInMillis)

                val treatmentInstant = Instant.ofEpochMilli(document)

                val zone = ZoneId.of(TimeZone.getDefault().id)

                val todayTimeStampLocalDate = treatmentInstant.atZone(zone).toLocalDate()

                val today = todayTimeStampInstant.atZone(zone).toLocalDate()

                try {

                    // Late means the due time's local date is before today's, so a dose due
                    // earlier today is not late but due today.
                    isLate = todayTimeStampLocalDate.isBefore(today)

                } catch (ex: Exception) {
                    // the treatment is not treated as late when the dates can't be compared
                }

                if (isLate) {
                    // Kind 2 marks a late dose; it stays in "First".
                    firstListList.add(
                        SortKey(
                            it.name,
                            it.doses,
                            2,
                            document,
                            date.timeInMillis
                        )
                    )
                } else {
                    val todayCalender = Calendar.getInstance()
                    val treatmentDayCalendar =
                        Calendar.getInstance().apply {
                            timeInMillis = document
                        }
                    val item =
                        SortKey(
                            it.name,
                            it.doses,
                            3,
                            document,
                            date.timeInMillis
                        )
                    // isSameDay is a project extension on Calendar; a dose due the same day joins
                    // "First" as kind 3, and any later day goes to "Second".
                    if (todayCalender.isSameDay(treatmentDayCalendar))
                        firstListList.add(item)
                    else
                        secondListList.add(item)
                }
            }
        }

        // Both lists sort by kind first, so complete (1) precede late (2) and due (3). They then
        // sort by the hour slot from toSortByHours and the due time. "General" also sorts by the
        // midnight value, and the group key comes last.
        val firstList =
            if (category == "General")
                firstListList.sortedWith(
                    compareBy<SortKey>(
                        { it.kind },
                        { treatmentOrder(it) },
                        { it.dueTime },
                        { it.dayStart },
                        { it.groupKey }
                    )
                ).toMutableList()
            else firstListList.sortedWith(
                compareBy<SortKey>(
                    { it.kind },
                    { treatmentOrder(it) },
                    { it.dueTime },
                    { it.groupKey }
                )
            ).toMutableList()
        val secondList =
            if (category == "General")
                secondListList.sortedWith(
                    compareBy<SortKey>(
                        { it.kind },
                        { treatmentOrder(it) },
                        { it.dueTime },
                        { it.dayStart },
                        { it.groupKey }
                    )
                ).toMutableList()
            else secondListList.sortedWith(
                compareBy<SortKey>(
                    { it.kind },
                    { treatmentOrder(it) },
                    { it.dueTime },
                    { it.groupKey }
                )
            ).toMutableList()
        return mapOf("First" to firstList, "Second" to secondList)
    }


    /**
     * Splits non-General withholding groups by whether withholding has ended. The end is the
     * stored withholdingEndDate of the group's first record. When none is stored, it is computed
     * from the last scheduled entry and the diagnosis. Each group is rebuilt as a SortKey carrying
     * that end.
     */
    private fun getWithholdingWHTList(withholdingList: List<SortKey>): MutableMap<String, List<SortKey>> {
        val withholding = ArrayList<SortKey>()

        val treatmentActiveList: ArrayList<SortKey> = ArrayList()

        val timeZone1 = TimeZone.getTimeZone(TimeZone.getDefault().id)
        val calendar = Calendar.getInstance(timeZone1)


        withholdingList.forEach { sKey ->
            val withholdingEndDate =
                sKey.records.first().second.data.withholdingEndDate ?: ""

            // A stored date that cannot be read gives -1 and is replaced by the current time, so
            // time always holds a usable value.
            var time = DairyUtils.parseIsoDateTimeMillis(withholdingEndDate)
            if (time == -1L) {
                time = calendar.getTimeInMillis()
            }

            val doseList =
                sKey.records.map { it.second }
            val whCal = WithholdingCalculator.instanceA
            val e_CalculatedDoseList = WithholdingCalculator.expandTreatments(doseList)

            // Without a stored end date the end of withholding is calculated from the doses
            if (sKey.records.first().second.data.withholdingEndDate.isNullOrEmpty()) {
                val _Dose = e_CalculatedDoseList.last()
                val _Diagno = sKey.diagnosis
                // The computed or stored end is written into the incoming SortKey and then copied
                // into the new one.
                sKey.withholdingTime = whCal.computeEndFromMetrics(_Dose, _Diagno?.sObject as Diagnostic?)
            } else {
                sKey.withholdingTime = time
            }

            // calendar1 holds the end truncated to local midnight, passed as the SortKey's day
            // value.
            val calendar1 = Calendar.getInstance()
            calendar1.timeInMillis = sKey.withholdingTime ?: 0L
            calendar1[Calendar.MILLISECOND] = 0
            calendar1[Calendar.SECOND] = 0
            calendar1[Calendar.MINUTE] = 0
            calendar1[Calendar.HOUR_OF_DAY] = 0

            // A group counts as ended unless the current time is still before its end; an
            // exception during the check marks it not ended.
            var isExpired = true
            val withholdingEndValue = sKey.withholdingTime ?: 0L
            try {
                val currentTimeValue = System.currentTimeMillis()
                if (currentTimeValue < withholdingEndValue) {
                    isExpired = false
                }
            } catch (e: Exception) {
                isExpired = false
            }
            if (isExpired) {
                // For a group without a stored date, time is the moment of this call while
                // withholdingTime holds the computed end; both are kept on the new SortKey.
                treatmentActiveList.add(SortKey(
                    sKey.diagnosis,
                    sKey.groups,
                    0,
                    time,
                    calendar1.timeInMillis,
                    withholdingTime = sKey.withholdingTime
                ))
            } else {
                withholding.add(SortKey(
                    sKey.diagnosis,
                    sKey.groups,
                    0,
                    time,
                    calendar1.timeInMillis,
                    withholdingTime = sKey.withholdingTime
                ))
            }
        }

        // Ended groups sort by status, end time, treatmentId, then primaryTreatmentId; the other
        // list swaps the last two keys.
        val treatmentActiveList2 =
            treatmentActiveList.sortedWith(
                compareBy(
                    { it.records.first().second.data.status },
                    { it.withholdingTime },
                    { it.records.first().second.data.treatmentId },
                    { it.records.first().second.data.primaryTreatmentId })
            ).toMutableList()
        val withholding2 =
            withholding.sortedWith(
                compareBy(
                    { it.records.first().second.data.status },
                    { it.withholdingTime },
                    { it.records.first().second.data.primaryTreatmentId },
                    { it.records.first().second.data.treatmentId })
            ).toMutableList()

        // "First" holds records whose withholding has ended, "Second" the others
        val finallyWithholding2 = mutableMapOf<String, List<SortKey>>()
        finallyWithholding2["First"] = treatmentActiveList2
        finallyWithholding2["Second"] = withholding2
        return finallyWithholding2
    }

    /**
     * Splits General withholding groups by whether withholding has ended, taking linked groups of
     * the same treatment into account. The linked Treating and Withholding groups share the
     * group's primaryTreatmentId when set, or else its treatmentId. Missing end dates are computed
     * and written into their records, and the latest of the three end dates decides the group.
     */
    private fun getWithholdingList(withholdingList: List<SortKey>): MutableMap<String, List<SortKey>> {
        val withholding = ArrayList<SortKey>()
        val treatmentActiveList: ArrayList<SortKey> = ArrayList()

        // Status is read from the first record of each group, and only exact "Withholding" and
        // "Treating" take part.
        val withholdingRecords = withholdingList.filter {
            it.records.first().second.data.status!! == "Withholding"
        }.toMutableList()

        val treatingList = withholdingList.filter {
            it.records.first().second.data.status!! == "Treating"
        }.toMutableList()

        val timeZone1 = TimeZone.getTimeZone(TimeZone.getDefault().id)
        val calendar = Calendar.getInstance(timeZone1)

        withholdingRecords.forEach { withholdingRC ->

            val isPrimaryTreated = !withholdingRC.records.first().second.data.primaryTreatmentId.isNullOrEmpty()
            // The group's own primaryTreatmentId is the link key when it has one, otherwise its
            // treatmentId; linked groups are compared on that same field.
            val treatmentDate = if (!isPrimaryTreated) {//withholding
                withholdingRC.records.first().second.data.treatmentId ?: ""
            } else {//withholdingPrimary
                withholdingRC.records.first().second.data.primaryTreatmentId ?: ""
            }

            // Treating groups with the same key are the doses still to come for this treatment.
            val nextDosePrimary =
                treatingList.filter { treating ->
                    if (isPrimaryTreated)//withholdingPrimary
                        treating.records.first().second.data.primaryTreatmentId.equals(treatmentDate, false)
                    else
                        treating.records.first().second.data.treatmentId.equals(treatmentDate, false)
                }

            // A missing end date is computed and formatted in the device zone as
            // yyyy-MM-dd'T'HH:mm:ss.SSSZ, e.g. 2024-06-01T10:00:00.000+1200. It is written into
            // the record, so the maximum below and later readers see it. A formatting failure
            // stores "".
            nextDosePrimary.forEach { primaryList ->

                if (primaryList.records.first().second.data.withholdingEndDate.isNullOrEmpty()) {

                    val doseList =
                        primaryList.records.map { it.second }
                    val whCal = WithholdingCalculator.instanceA
                    val e_CalculatedDoseList = WithholdingCalculator.expandTreatments(doseList)

                    val _Dose = e_CalculatedDoseList.last()
                    val _Diagno = primaryList.diagnosis
                    val datCal = whCal.computeEndFromMetrics(_Dose, _Diagno?.sObject as Diagnostic?)
                    val isoDateWithMillisParser = try {
                        val localDate = Instant.ofEpochMilli(datCal).atZone(ZoneId.of(TimeZone.getDefault().id))
                        val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        localDate.format(dateFormat)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    primaryList.records.first().second.data.withholdingEndDate = isoDateWithMillisParser

                }
            }

            // The current group matches its own key, so nextDose always contains it, and its end
            // date is filled in this pass too.
            val nextDose = withholdingRecords.filter {
                if (isPrimaryTreated)//withholdingPrimary
                    it.records.first().second.data.primaryTreatmentId.equals(treatmentDate, false)
                else
                    it.records.first().second.data.treatmentId.equals(treatmentDate, false)
            }.apply {
                asSequence().forEach {
                    if (it.records.first().second.data.withholdingEndDate.isNullOrEmpty()) {

                        val doseList =
                            it.records.map { it.second }
                        val whCal = WithholdingCalculator.instanceA
                        val e_CalculatedDoseList = WithholdingCalculator.expandTreatments(doseList)

                        val _Dose = e_CalculatedDoseList.last()
                        val _Diagno = it.diagnosis
                        val datCal = whCal.computeEndFromMetrics(_Dose, _Diagno?.sObject as Diagnostic?)
                        val isoDateWithMillisParser = try {
                            val localDate = Instant.ofEpochMilli(datCal).atZone(ZoneId.of(TimeZone.getDefault().id))
                            val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                            localDate.format(dateFormat)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        it.records.first().second.data.withholdingEndDate = isoDateWithMillisParser

                    }
                }
            }

            // This runs again for the current group only when the pass above left its end date
            // empty, such as after a formatting failure.
            try {
                if (withholdingRC.records.first().second.data.withholdingEndDate.isNullOrEmpty()) {

                    val doseList =
                        withholdingRC.records.map { it.second }
                    val whCal = WithholdingCalculator.instanceA
                    val e_CalculatedDoseList = WithholdingCalculator.expandTreatments(doseList)

                    val _Dose = e_CalculatedDoseList.last()
                    val _Diagno = withholdingRC.diagnosis
                    val datCal = whCal.computeEndFromMetrics(_Dose, _Diagno?.sObject as Diagnostic?)
                    val isoDateWithMillisParser = try {
                        val localDate = Instant.ofEpochMilli(datCal).atZone(ZoneId.of(TimeZone.getDefault().id))
                        val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        localDate.format(dateFormat)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    withholdingRC.records.first().second.data.withholdingEndDate = isoDateWithMillisParser

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var withholdingDate: Long = 0L
            var treatmentDatePrimary: Long = 0L

            // Latest end among the linked Treating groups, or 0 when there are none.
            if (nextDosePrimary.isNotEmpty()) {
                withholdingDate = nextDosePrimary.maxOfOrNull {
                    DairyUtils.parseIsoDateTimeMillis(
                        it.records.first().second.data.withholdingEndDate
                            ?: ""
                    )
                } ?: 0
            }
            if (nextDose.isNotEmpty()) {
                treatmentDatePrimary = nextDose.maxOfOrNull {
                    DairyUtils.parseIsoDateTimeMillis(
                        it.records.first().second.data.withholdingEndDate
                            ?: ""
                    )
                } ?: 0
            }
            // Say the linked Treating group ends 12 June, the linked Withholding group 10 June and
            // the group's own date is 11 June: the comparisons below pick 12 June, the latest of
            // the three.
            val treatmentDate_Year: Long =
                DairyUtils.parseIsoDateTimeMillis(withholdingRC.records.first().second.data.withholdingEndDate ?: "")

            // The latest of the three end dates wins
            if (withholdingDate > treatmentDatePrimary) {
                withholdingDate =
                    if (withholdingDate > treatmentDate_Year) withholdingDate else treatmentDate_Year
            } else if (treatmentDatePrimary > treatmentDate_Year) {
                withholdingDate = treatmentDatePrimary
            } else {
                withholdingDate = treatmentDate_Year
            }
            // No readable end at all leaves 0 or -1, which is replaced by the current time.
            if (withholdingDate == -1L || withholdingDate == 0L) {
                withholdingDate = calendar.getTimeInMillis()
            }

            val calendar1 = Calendar.getInstance()
            calendar1.timeInMillis = withholdingDate
            calendar1[Calendar.MILLISECOND] = 0
            calendar1[Calendar.SECOND] = 0
            calendar1[Calendar.MINUTE] = 0
            calendar1[Calendar.HOUR_OF_DAY] = 0

            // Groups for which DairyUtils.isNowAtOrAfter holds go to the first list. Unlike
            // getWithholdingWHTList, no withholdingTime is passed to these SortKeys.
            if (DairyUtils.isNowAtOrAfter(withholdingDate)) {
                treatmentActiveList.add(
                    SortKey(
                        withholdingRC.diagnosis,
                        withholdingRC.groups,
                        0,
                        withholdingDate,
                        calendar1.timeInMillis
                    )
                )
            } else {
                withholding.add(
                    SortKey(
                        withholdingRC.diagnosis,
                        withholdingRC.groups,
                        0,
                        withholdingDate,
                        calendar1.timeInMillis
                    )
                )
            }
        }

        // Sorted by status, withholdingTime, the stored end date text, then the ids; the second
        // list swaps the two id keys.
        val treatmentActiveList2 = treatmentActiveList.sortedWith(
            compareBy(
                { it.records.first().second.data.status },
                { it.withholdingTime },
                { it.records.first().second.data.withholdingEndDate },
                { it.records.first().second.data.treatmentId },
                { it.records.first().second.data.primaryTreatmentId })
        ).toMutableList()
        val withholding2 = withholding.sortedWith(
            compareBy(
                { it.records.first().second.data.status },
                { it.withholdingTime },
                { it.records.first().second.data.withholdingEndDate },
                { it.records.first().second.data.primaryTreatmentId },
                { it.records.first().second.data.treatmentId })
        ).toMutableList()

        val finallyWithholding2 = mutableMapOf<String, List<SortKey>>()
        finallyWithholding2["First"] = treatmentActiveList2
        finallyWithholding2["Second"] = withholding2
        return finallyWithholding2
    }


    /**
     * withContext runs the loader object as its block on context and returns what the loader
     * returns. blockId is passed before elrinexId, the same order runElrinexHistorySummary uses,
     * so both methods build identical loaders.
     */
    suspend fun runElrinexSummary(
        context: CoroutineDispatcher,
        seasonId: String,
        elrinexId: String,
        blockId: String,
        dates: List<AccessDateRangeData>,
    ): Any? {
        return withContext(
            context,
            PaddockHistorySummaryLoader(
                this,
                seasonId,
                blockId,
                elrinexId,
                dates
            )
        )
    }

    suspend fun runGetRensaTorRecord(
        context: CoroutineDispatcher, documentId: String, customerId: String, type: String, dates: List<AccessDateRangeData>
    ): Any? {
        // TreatmentIconSemantics runs as the block on context, with this instance and the
        // document, customer, type and date values in parameter order.
        return withContext(
            context, TreatmentIconSemantics(
                this, documentId, customerId, type, dates
            )
        )
    }

    @Throws(QueryException::class)
    suspend fun runElrinexHistory(
        context: CoroutineDispatcher,
        seasonId: String,
        dates: List<AccessDateRangeData>,
    ): Any? {
        // PaddockHistoryLoader runs as the block on context; @Throws names RepoRefreshException
        // through its import alias QueryException.
        return withContext(
            context,
            PaddockHistoryLoader(
                this,
                seasonId,
                dates
            )
        )
    }

    suspend fun runFetchDiagnosticsById(
        context: CoroutineDispatcher,
        id: String
    ): Any? {
        // DiagnosticsByIdLoader runs as the block on context with this instance and the id.
        return withContext(
            context,
            DiagnosticsByIdLoader(
                this,
                id
            )
        )
    }

    suspend fun runSyncRensaTorRecords(
        context: CoroutineDispatcher,
        documentId: String,
        recordIds: List<String>
    ): Any? {
        // RensaTorLoader takes the record ids first and this instance second.
        return withContext(
            context,
            RensaTorLoader(
                recordIds,
                this
            )
        )
    }

    suspend fun runGetRensaTorRecords(
        context: CoroutineDispatcher,
        documentId: String,
        dates: List<AccessDateRangeData>
    ): Any? {
        // SalesDocumentRecordsLoader runs as the block with the document id and date ranges.
        return withContext(
            context,
            SalesDocumentRecordsLoader(
                this,
                documentId,
                dates
            )
        )
    }

    @Throws(QueryException::class)
    private suspend fun runElrinexHistoryOG(
        context: CoroutineDispatcher,
        seasonId: String,
        dates: List<AccessDateRangeData>,
    ): Any? {
        // Private variant that runs PaddockHistoryOgLoader with the same arguments as
        // runElrinexHistory.
        return withContext(
            context,
            PaddockHistoryOgLoader(
                this,
                seasonId,
                dates
            )
        )
    }


    suspend fun runGetCustomProduct(
        context: CoroutineDispatcher,
        productId: String
    ): Any? {
        // ActionListContent runs as the block with this instance and productId.
        return withContext(
            context,
            ActionListContent(
                this,
                productId
            )
        )
    }

    suspend fun runElrinexHistorySummary(
        context: CoroutineDispatcher,
        seasonId: String,
        elrinexId: String,
        blockId: String,
        dates: List<AccessDateRangeData>
    ): Any? {
        // The loader takes blockId before elrinexId, the reverse of this method's parameter order.
        return withContext(
            context,
            PaddockHistorySummaryLoader(
                this,
                seasonId,
                blockId,
                elrinexId,
                dates
            )
        )
    }

    // Maps the hour of day of a timestamp to its sort position; other hours give 0.
    fun toSortByHours(ts: Long): Int {
        val cal = Calendar.getInstance()
        cal.timeInMillis = ts
        // Uses the hour in the device zone. Midnight hours give 1, 06 gives 2, 14 gives 3, 12
        // gives 4 and 22 gives 5, so as a sort key midnight doses come first and noon sorts after
        // 14:00. Any other hour, such as 09, gives 0 and sorts before all of them.
        return when (cal.get(Calendar.HOUR_OF_DAY)) {
            6 -> 2
            14 -> 3
            12 -> 4
            22 -> 5
            0 -> 1
            else -> 0
        }
    }

    /*
     * Suspend methods that refresh and query the local smart store, and helpers
     * that look up files in the app folder.
     */

  suspend fun getElrinexHistorySummary(scope: x_2, elrinexHistory: a1_2<ElrinexHistoryReplicaModel?>, iovaPath: String?, soupURL: String?, accessToken: String?,rangeDate:List<AccessDateRangeData>) {
    // withContext runs the loader as its block in scope; the elrinexHistory holder is handed to
    // the loader, and this method itself returns nothing.
    withContext(scope, PaddockHistorySummaryStateLoader(this,scope,iovaPath,soupURL,accessToken,rangeDate,elrinexHistory,null))
  }

  suspend fun getPreviousTreatmentForOutcomeFromSmartStore(scope: x_2, PreviousTreatmentReplica: a1_2<List<PreviousTreatmentOutcomeModel>?>, selectedAnimalId: String, isRecurringTreatment: Boolean, iovaPath: String, soupURL: String) {
    // PreviousTreatmentOutcomeLoader takes iovaPath before isRecurringTreatment, a different order
    // from this method's parameters.
    withContext(scope, PreviousTreatmentOutcomeLoader(this,scope,selectedAnimalId,iovaPath,isRecurringTreatment,soupURL,PreviousTreatmentReplica,null))
  }

  suspend fun getReasonForUseLAFromSmartStore(scope: x_2, replica: a1_2<DosesForReasonModel>, iovaPath: String, soupURL: String) {
    // ReasonForUseLoader takes the holder first and this instance second.
    withContext(scope, ReasonForUseLoader(replica,this,iovaPath,soupURL, null,scope))
  }

  suspend fun getRecentAnimalTreatmentDrugsFromSmartStore(scope: x_2, replica: a1_2<HashMap<String, ArrayList<RecentAnimalTreatmentReplicaModel>>?>, iovaPath: String, soupURL: String,rangeDate:List<AccessDateRangeData>) {
    // RecentAnimalTreatmentDrugsLoader takes the holder, this instance, both paths and the date
    // ranges.
    withContext(scope, RecentAnimalTreatmentDrugsLoader(replica,this,iovaPath,soupURL,rangeDate,null,scope))
  }

  suspend fun getRecentAnimalTreatmentFromSmartStore(scope: x_2, RecentAnimalTreatmentReplica: a1_2<List<RecentAnimalTreatmentReplicaModel>?>, elrinexName: String, iovaPath: String?,rangeDate:List<AccessDateRangeData>, elrinexFilter: Boolean) {
    // elrinexFilter is passed last, after scope.
    withContext(scope, RecentAnimalTreatmentLoader(RecentAnimalTreatmentReplica,this,elrinexName,iovaPath,rangeDate,null,scope,elrinexFilter))
  }

  suspend fun getRecentLAFromSmartStore(scope: x_2, replica: a1_2<List<RecentTreatmentReplicaModel>?>, iovaPath: String?, soupURL: String?) {
    // RecentLoader takes the holder, this instance and both paths.
    withContext(scope, RecentLoader(replica,this,iovaPath,soupURL, null,scope))
  }

  suspend fun getSelectedAnimalIdFromDiagnosticId(scope: x_2, SelectedAnimalIDReplica: a1_2<SelectedAnimalIDFromDiagnosisIDModel?>, diagnosticId: String, selectedElrinexName: String?,rangeDate:List<AccessDateRangeData>, showFilteredPadock: Boolean) {
    // SelectedAnimalIdLoader takes the holder first and this instance second; showFilteredPadock
    // goes last.
    withContext(scope, SelectedAnimalIdLoader(SelectedAnimalIDReplica,this,diagnosticId,selectedElrinexName,rangeDate,null,scope,showFilteredPadock))

  }

  // The whole herd treatment's page (LoadAnimalsJob): the stored treatments it shows, into animalsState.

  /** The treatments of the diagnosis [diagnosticId]; a treatment without a diagnosis stands for itself, under its own id. */
  suspend fun getSelectedAnimalIdFromDiagnosticId(animalsState: MutableState<List<SObjectRecord>>, diagnosticId: String,
                                                  treatmentHistoryList: List<AccessDateRangeData>) {
    // Treatments with a non-empty diagnosticsId match on it; those without one match on their own
    // id, so passing an undiagnosed treatment's id returns that treatment alone.
    animalsState.value = storedAnimalTreatments { (it.diagnosticsId.takeUnless { d -> d.isNullOrEmpty() } ?: it.id) == diagnosticId }
  }

  /** The active treatments of the animal (or Group/Mob) [animalId]. */
  suspend fun refreshAnimalsSmartStoreExternalId(animalsState: MutableState<List<SObjectRecord>>, animalId: String) {
    // active must be the exact text "true". The animal id is used when non-null and the birth id
    // only when it is null, so an empty animal id does not fall back.
    animalsState.value = storedAnimalTreatments { it.active == "true" && (it.animalId ?: it.birthId) == animalId }
  }

  /** The treatment [entityId] (its org id or External_GUID__c) of the farm [selectedElrinexKey]. */
  suspend fun refreshRecentlyTreatedAnimalsSmartStore(animalsState: MutableState<List<SObjectRecord>>, entityId: String, selectedElrinexKey: String,
                                                      selectedTreatment: Any?, includeRecent: Boolean, recentFilter: String,
                                                      treatmentHistoryList: List<AccessDateRangeData>) {
    // Needs both the farm match and a match on either the org id or the External_GUID__c.
    animalsState.value = storedAnimalTreatments { it.farmAspireId == selectedElrinexKey && (it.id == entityId || it.externalGuid == entityId) }
  }

  /** The stored Animal_Treatment__c records that [keep] keeps. */
  private suspend fun storedAnimalTreatments(keep: (TreatmentRecord) -> Boolean): List<SObjectRecord> = withContext(Dispatchers.IO) {
    // A store without the soup yields an empty list rather than a query error. The query reads
    // page 0 of up to 10000 entries, and each entry is parsed without runCatching, so one
    // unparsable entry fails the call.
    if (!store.hasSoup("Animal_Treatment__c")) return@withContext emptyList()
    val rows = store.query(QuerySpec.buildSmartQuerySpec("SELECT {Animal_Treatment__c:_soup} FROM {Animal_Treatment__c}", 10000), 0)
    (0 until rows.length()).map { TreatmentRecord.PARSER.parse((rows.get(it) as JSONArray).getJSONObject(0)) }
      .filter { keep(it.sObject as TreatmentRecord) }
  }

  suspend fun getSickAndMortalityFromSmartStore(scope: x_2, sickAndMortalityReplica: a1_2<List<SickDeadQueryModel>?>,elrinexFilterName: String, iovaPath: String?,rangeDate:List<AccessDateRangeData>) {
    // SickAndMortalityLoader takes the holder, this instance, the farm name, path and date ranges.
    withContext(scope, SickAndMortalityLoader(sickAndMortalityReplica,this,elrinexFilterName,iovaPath,rangeDate,null,scope))
  }

  /**
   * Fills replica with a "Today" and an "Upcoming" list. isShowFilter is passed as the farm filter
   * of runAnimalTreatmentListQuery, and the treating lists of "General" and of the herd types are
   * merged, General entries first.
   */
  suspend fun getToDoListFromSmartStore(scope: x_2, replica: a1_2<HashMap<String, List<TodayQueryModel>>?>, isShowFilter: String, rangeDate:List<AccessDateRangeData>, showSyncCompleted: Boolean) {
    val today = ArrayList<TodayQueryModel>()
    val upcoming = ArrayList<TodayQueryModel>()
    val hashMapValue = LinkedHashMap<String, List<TodayQueryModel>>()
    withContext(scope) {
      // The treating lists of the general and the withholding treatments: "First" holds those
      // completed, late or due today, "Second" those due on a later day.
      for (type in listOf("General", "('Drench','Dry Cow Treatment','Vaccine','WHT')")) {
        // The second type is a parenthesised SQL list used as the record type; the
        // "First"/"Second" split follows getTreatingList, and a missing key reads as an empty
        // list.
        @Suppress("UNCHECKED_CAST")
        val lists = runAnimalTreatmentListQuery(isShowFilter, type, "Treating", showSyncCompleted, "", rangeDate) as Map<String, List<TodayQueryModel>>
        today.addAll(lists["First"].orEmpty())
        upcoming.addAll(lists["Second"].orEmpty())
      }
    }
    // A LinkedHashMap keeps "Today" before "Upcoming" for whatever iterates the map.
    hashMapValue.put("Today", today)
    hashMapValue.put("Upcoming", upcoming)
    replica.value = hashMapValue
  }

  suspend fun getVisibleFarmUserSettingsFromSmartStore(scope: x_2, replica: a1_2<DQMSFarmSetupSettingsQuery?>, farms: List<ElrinexItem>) {
    // loadFarmSettingsSummary runs in scope with this instance; replica is cast to the holder type
    // it takes.
    @Suppress("UNCHECKED_CAST")
    withContext(scope) { loadFarmSettingsSummary(farms, this@GetDataFromLocalDB, scope, replica as a1_2<ArrayList<ItemContent>>) }
  }

  suspend fun getWindSpeedLAFromSmartStore(scope: x_2, replica: a1_2<List<WindSpeedReplicaModel>?>, iovaPath: String?, soupURL: String?) {
    // WindSpeedLoader takes the holder, this instance and both paths.
    withContext(scope,  WindSpeedLoader(replica,this,iovaPath,soupURL,null,scope))
  }

  /**
   * True when <filesDir>/<app_name>/<title> exists, so title "a.pdf" checks filesDir/<app
   * name>/a.pdf; any exception gives false.
   */
  fun isDespExist(title: String): Boolean {
    try {
      val rootPath = File(appContext.filesDir.toString() + "/" + appContext.getString(R.string.app_name))
      val file = File("${rootPath}/$title")
      if (file.exists()) {
        return true
      }
    } catch (e: Exception) {
      return false
    }
    return false
  }

  /**
   * Same path as isDespExist; returns the absolute path when the file exists, and "" otherwise or
   * on any exception.
   */
  fun isFileExist(title: String): String {
    try {
      val rootPath = File(appContext.filesDir.toString() + "/" + appContext.getString(R.string.app_name))
      val file = File("${rootPath}/$title")
      if (file.exists()) {
        return file.absolutePath
      }
    } catch (e: Exception) {
      return ""
    }
    return ""
  }

  suspend fun refreshAgriChemicalBlockFromSmartStore(scope: x_2, replica: a1_2<ArrayList<HashMap<String, String>>?>, scheduleRefined: String) {
    // AgriChemicalBlockLoader takes the holder, this instance and scheduleRefined.
    withContext(scope, AgriChemicalBlockLoader(replica,this, scheduleRefined,null,scope))
  }

  suspend fun refreshAgriProductsFromSmartStore(scope: x_2, replica: a1_2<HashMap<String, String>?>, iovaPath: String?, soupURL: String?, rangeDate:String) {
    // AgriProductsLoader takes this instance and scope first, with the holder near the end.
    withContext(scope, AgriProductsLoader(this,scope, iovaPath,soupURL,rangeDate,replica,null))
  }

  suspend fun refreshAllFarmSeasonFromSmartStore(scope: x_2, replica: a1_2<List<DQMSFarmSeasonTableModel>?>): String {
    // Returns the String that AllFarmSeasonLoader produces as the block's result.
    return withContext(scope, AllFarmSeasonLoader(replica,this,null,scope))
  }

  suspend fun refreshAnimalTreatedDataSmartStore(scope: x_2, replica: a1_2<List<TreatDataQueryModel>?>, externalId: String, iovaPath: String?,rangeDate:List<AccessDateRangeData>, showQueue: Boolean) {
    // showQueue is passed last, after scope.
    withContext(scope, AnimalTreatedDataLoader(replica,this,externalId,iovaPath,rangeDate,null,scope,showQueue))

  }

  suspend fun refreshAnimalTreatedEstimatedRTV(scope: x_2, replica: a1_2<ArrayList<RTVModel>?>, withdrawPeriod: ArrayList<String>, iovaPath: String, soupURL: String, rangeDate:List<AccessDateRangeData>, selectedSpeciesTab: String) {
    // AnimalTreatedEstimatedRtvLoader takes withdrawPeriod first and the holder second to last.
    withContext(scope, AnimalTreatedEstimatedRtvLoader(withdrawPeriod,this,scope,iovaPath,soupURL,rangeDate,selectedSpeciesTab,replica,null))
  }

  suspend fun refreshAnimalsSmartStoreExternalId(scope: x_2, replica: a1_2<List<AnimalsQueryModel>?>, scheduleRefined: String) {
    // AnimalsExternalIdLoader takes the holder, this instance and scheduleRefined.
    withContext(scope, AnimalsExternalIdLoader(replica,this, scheduleRefined,null,scope))
  }

  suspend fun refreshBlockApplicationFromSmartStore(scope: x_2, replica: a1_2<ArrayList<HashMap<String, String>>?>, soupURL: String) {
    // BlockApplicationLoader takes the holder, this instance and soupURL.
    withContext(scope, BlockApplicationLoader(replica,this,soupURL,null,scope))
  }

  suspend fun refreshCheckRecordEntry(scope: x_2, scheduleRefined: String, replica: a1_2<CheckRecordEntryList?>) {
    // CheckRecordEntryLoader takes the holder first, although this method receives it last.
    withContext(scope, CheckRecordEntryLoader(replica,this,scheduleRefined,null,scope))
  }

  suspend fun refreshContentDocumentIdFromSmartStore(scope: x_2, replica: a1_2<List<FileDataModel>?>, soupURL: String) {
    // PhotoDocumentLoader takes the holder, this instance and soupURL.
    withContext(scope, PhotoDocumentLoader(replica,this,soupURL,null,scope))
  }

  suspend fun refreshCreateEditFDRSmartStore(scope: x_2, farmName: String, replica: a1_2<CreateEditSeasonalRecordModel?>, farmSeasonRecordId: String, iovaPath: Any?) {
    // CreateEditFdrLoader takes farmName before iovaPath and the record id, then the holder.
    withContext(scope, CreateEditFdrLoader(this,scope,farmName,iovaPath,farmSeasonRecordId,replica,null))
  }

  suspend fun refreshDocumentIdFromSmartStore(scope: x_2, replicaTBU: a1_2<List<FileDataModel>?>, soupURL: String) {
    // DocumentIdLoader takes the holder, this instance and soupURL.
    withContext(scope, DocumentIdLoader(replicaTBU,this,soupURL,null,scope))
  }

  suspend fun refreshFarmSeasonFromSmartStore(scope: x_2, replica: a1_2<DQMSFarmSeasonTableModel?>, scheduleRefined: String) {
    // FarmSeasonLoader takes the holder, this instance and scheduleRefined.
    withContext(scope, FarmSeasonLoader(replica,this,scheduleRefined,null, scope))
  }

  suspend fun refreshFarmSettingsListFromSmartStore(scope: x_2, replica: a1_2<List<DQMSFarmsSettingsTableModel>?>, isSorting:Boolean) {
    // FarmSettingsListLoader takes this instance and scope before the holder and the sorting flag.
    withContext(scope, FarmSettingsListLoader(this,scope,replica,isSorting,null))
  }

  suspend fun refreshElrinexFromSmartStore(scope: x_2, elrinex: a1_2<List<List<ElrinexItem>>?>, iovaPath: String, soupURL: String) {
    // RecentlyPaddockLoader receives iovaPath here; refreshRecentlyElrinexSmartStore builds the
    // same loader with scheduleRefined in that position.
    withContext(scope, RecentlyPaddockLoader(elrinex, this, iovaPath, null, scope))
  }

  suspend fun refreshPhotoDocumentIdFromSmartStore(scope: x_2, replica: a1_2<List<FileDataModel>?>, iovaPath: String, soupURL: String, photoTag: String,documentTag: PhotoDocumentTag) {
    // loadPhotoAttachments runs in scope with this instance; replica is cast to the holder type it
    // takes.
    @Suppress("UNCHECKED_CAST")
    withContext(scope) { loadPhotoAttachments(this@GetDataFromLocalDB,scope, iovaPath,soupURL,photoTag,replica as a1_2<List<SObjectRecord?>>) }
  }

  /**
   * The photos of the sales document with the id [searchKey] into [recordState]: its ContentDocumentLinkForFD rows, by
   * the document's id or, not yet synced, its Source_System_Id__c. A photo whose file is not on the device is fetched
   * from the org over [restClient] into the photo folder of the farm [lookupId]. [ownerId] is the category the document
   * was opened with, which its photos do not depend on.
   */
  suspend fun refreshPhotoDocumentIdFromSmartStore(
      recordState: androidx.compose.runtime.MutableState<List<SObjectRecord>>, searchKey: String, lookupId: String, ownerId: String,
      restClient: com.salesforce.androidsdk.rest.RestClient,
  ) = withContext(Dispatchers.IO) {
    // Looks the sales document up by Id; a missing soup and an unknown id both leave entry at -1.
    val entry = if (store.hasSoup("Sales_Document__c")) store.lookupSoupEntryId("Sales_Document__c", "Id", searchKey) else -1L
    // A found document supplies its Source_System_Id__c, so links that reference the document by
    // that value are found as well as those that use searchKey.
    val externalId = if (entry < 0) "" else store.retrieve("Sales_Document__c", entry).getJSONObject(0).optString("Source_System_Id__c")
    @Suppress("UNCHECKED_CAST")
    val links = (queries.PhotoDocumentIdQuery(this@GetDataFromLocalDB, externalId, searchKey).invoke(this) as app.dairy.util2.AppUtils.ParsedRecords).records
    val account = restClient.account
    for (link in links) {
      val photo = link.sObject as app.sync.PhotoDocument
      val versionId = photo.contentDocument?.optString("LatestPublishedVersionId").orEmpty()
      // No download happens when the file named by uri already exists, or when there is no
      // LatestPublishedVersionId to fetch.
      if (photo.uri.orEmpty().let { it.isNotEmpty() && java.io.File(it).exists() } || versionId.isEmpty()) continue
      // The VersionData endpoint of a ContentVersion returns the file's bytes; the request goes to
      // the account's instance server at the SDK's API version, with the account's token in the
      // header below.
      val connection = java.net.URL(account.instanceServer + "/services/data/${com.salesforce.androidsdk.rest.RestRequest.API_VERSION}/sobjects/ContentVersion/$versionId/VersionData")
        .openConnection() as java.net.HttpURLConnection
      connection.setRequestProperty("Authorization", "Bearer ${account.authToken}")
      try {
        // continue inside try still runs the finally block, so every connection is closed,
        // including those skipped for a non-200 response.
        if (connection.responseCode != 200) continue
        // Files go to filesDir/PhotoEvidence/<lookupId>, named by the photo's file name, or by the
        // version id when it has none; an existing file of that name is overwritten.
        val folder = java.io.File(app.compose.support.ComposeUtils.getAppContext().filesDir, "PhotoEvidence/$lookupId").apply { mkdirs() }
        val file = java.io.File(folder, photo.fileName.orEmpty().ifEmpty { versionId })
        // use closes both streams even if copying fails, and uri is set only after a complete
        // copy.
        connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
        photo.uri = file.path
      } catch (e: java.io.IOException) {
        // No connection: the photo is listed without its file, as one the org could not send.
      } finally {
        connection.errorStream?.close()
        connection.disconnect()
      }
    }
    // The state is set once, after every download has been tried, with all links whether or not
    // their files arrived.
    recordState.value = links
  }

  suspend fun refreshRecentAgriProductsFromSmartStore(scope: x_2, recentAgriReplica: a1_2<HashMap<String, String>?>, iovaPath: String?, soupURL: String?, recentAgriProduct: String,rangeDate:List<AccessDateRangeData>) {
    // RecentAgriProductsLoader takes this instance and scope first and the holder second to last.
    withContext(scope, RecentAgriProductsLoader(this,scope, iovaPath,soupURL,recentAgriProduct,rangeDate,recentAgriReplica,null))
  }

  suspend fun refreshRecentlyElrinexSmartStore(scope: x_2, recentElrinex: a1_2<List<List<ElrinexItem>>?>, scheduleRefined: String) {
    // Same loader as refreshElrinexFromSmartStore, given scheduleRefined where that method passes
    // iovaPath.
    withContext(scope, RecentlyPaddockLoader(recentElrinex,this,scheduleRefined,null,scope))
  }

  suspend fun refreshRecentlyTreatedAnimalsSmartStore(scope: x_2, replica: a1_2<List<RecentTreatedAnimalsData>?>, iovaPath: String, soupURL: String, recentFilter: String, recentAnimalFilterList: List<String>?, elrinexName: String?, elrinexFilter: Boolean, sortBy: String, rangeDate:List<AccessDateRangeData>,AnimalRequired: Boolean) {
    // recentTreatments runs in scope; null filter lists and names become empty, and replica is
    // cast to the holder type it takes.
    @Suppress("UNCHECKED_CAST")
    withContext(scope) { recentTreatments(this@GetDataFromLocalDB,recentFilter,rangeDate,iovaPath,scope,recentAnimalFilterList.orEmpty(),elrinexName.orEmpty(),AnimalRequired,soupURL,replica as a1_2<List<SObjectRecord>>,elrinexFilter,sortBy) }
  }

  suspend fun refreshRecentlyTreatedDiagnosticsSmartStore(scope: x_2, recentDiagnosticsHashMap: a1_2<HashMap<String, ArrayList<RecentlyTreatedCustomDiagnostics>>?>, iovaPath: String) {
    // RecentlyTreatedDiagnosticsLoader takes the holder, this instance and iovaPath.
    withContext(scope, RecentlyTreatedDiagnosticsLoader(recentDiagnosticsHashMap,this,iovaPath,null,scope))
  }

  suspend fun refreshRecordPageEntryListFDRFromSmartStore(scope: x_2, farmSeasonRecordId: a1_2<*>, queryListModel: a1_2<RecordPageEntryListModelFDR?>, treatmentExtraData: a1_2<TreatmentExtraDataModel?>, replica: g_2) {
    // RecordPageEntryFdrLoader takes this instance and scope first, then the record id holder and
    // the two result holders.
    withContext(scope, RecordPageEntryFdrLoader(this,scope,farmSeasonRecordId,queryListModel,treatmentExtraData,null))
  }

  suspend fun refreshRecordPageEntryListFromSmartStore(scope: x_2, empty: a1_2<RecordPageListModel?>, farmSeasonRecordId: String, iovaPath: String?) {
    // RecordPageEntryLoader takes the holder first and this instance second.
    withContext(scope, RecordPageEntryLoader(empty,this,farmSeasonRecordId, iovaPath,null,scope))
  }

  suspend fun refreshRecordsListFromSmartStore(scope: x_2, replica: a1_2<HashMap<String, List<RecordListQueryModel>>?>, iovaPath: String?, soupURL: String?) {
    // RecordsListLoader takes the holder, this instance and both paths.
    withContext(scope, RecordsListLoader(replica,this,iovaPath, soupURL,null,scope))
  }

  suspend fun refreshSalesDocumenRecord(scope: x_2, replicaTBU: a1_2<RensaTorRecordItem?>, orderId: String, soupEntryId: String, soupUrl: String,rangeDate:List<AccessDateRangeData>) {
    // SalesDocumentRecordLoader takes soupUrl before orderId and soupEntryId.
    withContext(scope, SalesDocumentRecordLoader(this,scope,soupUrl,orderId,soupEntryId,rangeDate,replicaTBU,null))
  }

  suspend fun refreshSalesDocumenRecords(scope: x_2, rensaTor: a1_2<out List<RensaTorRecordItem>?>, soupEntryId: String,rangeDate:List<AccessDateRangeData>) {
    // loadSalesRecords runs in scope; rensaTor is cast to the holder type it takes.
    @Suppress("UNCHECKED_CAST")
    withContext(scope) { loadSalesRecords(this@GetDataFromLocalDB, scope, soupEntryId, rangeDate, rensaTor as a1_2<ArrayList<SObjectRecord>>) }
  }

  suspend fun refreshRensaTorSmartStore(scope: x_2, replica: a1_2<List<RensaTorItem?>>, soupEntryId: String,rangeDate:List<AccessDateRangeData>) {
    // SalesDocumentLoader takes this instance and scope, then the entry id, date ranges and
    // holder.
    withContext(scope, SalesDocumentLoader(this,scope,soupEntryId,rangeDate,replica,null))
  }

  suspend fun refreshSeasonStatusFDRSmartStore(scope: x_2, season: String, replica: a1_2<SeasonToDateQueryModel?>) {
    // RecordPageFdrLoader is built and loaded inside scope; replica is cast to a String holder.
    @Suppress("UNCHECKED_CAST")
    withContext(scope) { RecordPageFdrLoader(replica as a1_2<String>,this@GetDataFromLocalDB,season,scope).load() }
  }

  suspend fun refreshStoreStatus(stateList: a1_2<List<HashMap<String, Any>>?>,scope: x_2) {
    // StoreStatusLoader takes the state list, this instance and scope.
    withContext(scope, StoreStatusLoader(stateList,this,null,scope))
  }

  suspend fun refreshSummaryPageCompletedRecordsSmartStore(scope: x_2, replica: a1_2<HashMap<Int, List<RecordPageRecordsQueryModel>>?>, farmSeasonRecordId: String, iovaPath: String?) {
    withContext(scope, SummaryPageCompletedLoader(replica,this,farmSeasonRecordId,iovaPath,null,scope))
  }

  suspend fun runAgriChemicalBlockQuery(scope: x_2, scheduleRefined: String?): String? {
    // Returns the String the query object yields as the block's result.
    return withContext(scope, AgriChemicalBlockQuery(this,scheduleRefined,null))
  }

  suspend fun runAgriProductEntryQuery(scope: x_2, prod: String?, iovaPath: String?, soupURL: String?): String? {
    // AgriProductEntryQuery takes the paths before prod.
    return withContext(scope, AgriProductEntryQuery(this,iovaPath, soupURL,prod,null))
  }

  suspend fun runAgriRecentProductEntryQuery(scope: x_2, recentAgriProduct: String?, iovaPath: String, soupURL: String, rangeDate:List<AccessDateRangeData>): String? {
    // AgriRecentProductEntryQuery takes soupURL before iovaPath.
    return withContext(scope, AgriRecentProductEntryQuery(this,soupURL,iovaPath,recentAgriProduct,rangeDate,null))
  }

  suspend fun runAllErrors(replica: ErrorLog, querySpecAgri: DividerSemantics, scope: x_2) {
    // AllErrorsLoader takes the query spec first, then this instance and the error log.
    withContext(scope, AllErrorsLoader(querySpecAgri,this,replica,null))
  }

  suspend fun runAllFarmSeasonEntryQuery(scope: x_2): String? {
    // Returns the String the query yields.
    return withContext(scope, AllFarmSeasonEntryQuery(this,null))
  }

  suspend fun runAllFarmUserSettingsSummaryQuery(scope: x_2): String? {
    // Returns the String the query yields.
    return withContext(scope, AllFarmUserSettingsSummaryQuery(this,null))
  }

  suspend fun runAnimalIDTreatmentQuery(scope: x_2, perId: String?, iovaPath: String?): String? {
    // AnimalTreatmentLoader takes iovaPath before perId.
    return withContext(scope, AnimalTreatmentLoader(this,iovaPath,perId,null))
  }

    /*
     * Context for running SmartStore-backed queries.
     */

    @SuppressLint("SuspiciousIndentation")
    fun runAnimalTreatingWhtTodoQuery(
        filter: String?,
        recordType: String,
        accessDates: List<AccessDateRangeData>,
        isListToRepoDiagnosis: Boolean
    ): List<TodoSection> {
        // Builds the Treating to-do sections. Each group's next due dose comes from its schedule
        // and given doses. It is overdue when DairyUtils.isNowAtOrAfter holds for its time, and
        // upcoming otherwise. "General" returns two sections of sorted animal keys, overdue then
        // upcoming; other types return one section of the overdue keys.
        val accessQuery = SqlClauseBuilder.buildAccessClause(filter, accessDates, recordType)

        // The != test alone would drop NULL sources, so the IS NULL branch keeps records with no
        // source system while MINDA Live ones are excluded.
        var diagSourceSystemFilter = "AND  (at.{Animal_Treatment__c:Source_System__c} != 'MINDA Live' or at.{Animal_Treatment__c:Source_System__c} IS NULL) "

        if (recordType == "General") {

            // For "General" with isListToRepoDiagnosis, MINDA Live records are included; the
            // outcome filter applies to every General query.
            if (isListToRepoDiagnosis) {
                diagSourceSystemFilter = ""
            }
            val outComeFilter =
                "AND (at.{Animal_Treatment__c:Sick_and_Diseased_Outcome__c} IS NULL OR " +
                        "at.{Animal_Treatment__c:Sick_and_Diseased_Outcome__c} = 'Treatment Added' ) "

            diagSourceSystemFilter = outComeFilter + diagSourceSystemFilter
        }

        // Rows come ordered by LastModifiedDate; the due-time sort below decides the final order.
        val completeQuery = accessQuery +
                "AND {Animal_Treatment__c:Status__c} = 'Treating' " +
                diagSourceSystemFilter +
                "ORDER BY at.{Animal_Treatment__c:LastModifiedDate}"

        val querySpec = try {
            val completeQuerySpec = i_2(completeQuery, 10_000)
            store.q(completeQuerySpec, 0)
        } catch (e: Exception) {
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }
        val treatmentsList = getAllTreatmentsFromQuery(querySpec)

        // Counts overdue groups before de-duplication; it only decides whether the overdue tag is
        // shown.
        var treatmentsListCount = 0

        val whbTreatmentsList = mutableListOf<Pair<String, Long>>()
        val whtTreatmentsList = mutableListOf<Pair<String, Long>>()

        treatmentsList.forEach { it ->
            try {
                // The group's treatments form the schedule, and the requests across them count the
                // doses already given.
                val treatmentRecord = it.groups.map { it.first as SObjectRecord }
                val groupecTreatmentRecords = WithholdingCalculator.expandTreatments(treatmentRecord)
                val withHoldingTitleList =
                    it.groups.flatMap { it.second as List<*> }
                val withHoldingList = DairyUtils.distinctKeys(withHoldingTitleList)
                // A schedule of three with two distinct requests makes entry 2 the next due dose;
                // when all doses are given the group produces no to-do.
                if (groupecTreatmentRecords.size > withHoldingList.size) {
                    ((groupecTreatmentRecords[withHoldingList.size] as Pair<*, *>).first as Number).toLong().let { whbtTimeStamp ->
                        val product = (treatmentRecord[0].sObject as TreatmentRecord)

                        // The key is primaryKey when non-empty, otherwise fallbackKey, otherwise
                        // "".
                        val primaryKey =
                            product.primaryKey?.takeIf { it.isNotEmpty() }
                                ?: (treatmentRecord[0].sObject as TreatmentRecord).fallbackKey
                                ?: ""

                        if (DairyUtils.isNowAtOrAfter(whbtTimeStamp)) {
                            treatmentsListCount++

                            if (recordType == "General") {
                                whbTreatmentsList.add(Pair(primaryKey, whbtTimeStamp))
                            } else {
                                // Non-General overdue entries are listed by the first treatment's
                                // display name instead of the key.
                                val productDisplayName = (treatmentRecord[0].sObject as TreatmentRecord).displayName ?: ""
                                whbTreatmentsList.add(
                                    Pair(
                                        productDisplayName,
                                        whbtTimeStamp
                                    )
                                )
                            }
                        } else {
                            whtTreatmentsList.add(Pair(primaryKey, whbtTimeStamp))
                        }
                    }
                }
            }catch (e:Exception){}
        }

        // Sorting by due time first means the de-duplication below keeps each key at its earliest
        // due time.
        if (whbTreatmentsList.size > 1) whbTreatmentsList.sortBy { it.second }
        if (whtTreatmentsList.size > 1) whtTreatmentsList.sortBy { it.second }

        val whbTreatmentsListKeys = whbTreatmentsList.map { it.first }
        // retainAll with HashSet.add keeps the first occurrence of each key and drops the rest,
        // since add returns false for a value already seen: A, B, A becomes A, B.
        val whbTreatmentsListKeysUnique: MutableList<String> = whbTreatmentsListKeys.toCollection(ArrayList()).also {
            val seen = HashSet<String>()
            it.retainAll { item -> seen.add(item) }
        }

        val whtTreatmentsListKeys = whtTreatmentsList.map { it.first }
        val whtTreatmentsListKeysUnique = whtTreatmentsListKeys.toCollection(ArrayList()).also {
            val seen = HashSet<String>()
            it.retainAll { item -> seen.add(item) }
        }

        val whbCount = whbTreatmentsListKeysUnique.size
        val whtCount = whtTreatmentsListKeysUnique.size

        val todoSectionsList = mutableListOf<TodoSection>()

        if (recordType == "General") {


            val generalListAnimal = ArrayList<String>()
            val generalListHerd = ArrayList<String>()

            // Keys without a hyphen come first and sort as plain text, so "100" precedes "99".
            val animalList = whbTreatmentsListKeysUnique.filter { it -> 
                val stringList = it.split("-").toTypedArray()
                stringList.size == 1
            }

            generalListAnimal.addAll(animalList.sortedWith(compareBy { it }).toMutableList())


            // Hyphenated keys follow, ordered as text by the part before the first hyphen, then
            // the second part, then the whole key, so "A-10" precedes "A-2".
            val herdList = whbTreatmentsListKeysUnique.filter { it ->
                val stringList = it.split("-").toTypedArray()
                stringList.size > 1
            }

            generalListAnimal.addAll(
                herdList.sortedWith(
                    compareBy<String>({ it.split("-")[0] }, { it.split("-").getOrNull(1) }, { it })
                )
            )

            // Upcoming keys get the same two-step ordering in generalListHerd.
            val animalsList = whtTreatmentsListKeysUnique.filter { it ->
                val stringList = it.split("-").toTypedArray()
                stringList.size == 1
            }

            generalListHerd.addAll(animalsList.sortedWith(compareBy { it }).toMutableList())

            val herdsList = whtTreatmentsListKeysUnique.filter { it ->
                val stringList = it.split("-").toTypedArray()
                stringList.size > 1
            }

            generalListHerd.addAll(
                herdsList.sortedWith(
                    compareBy<String>({ it.split("-")[0] }, { it.split("-").getOrNull(1) }, { it })
                )
            )

            // The heading is singular for one key, plural for more and empty for none; the tag
            // appears only when something is overdue.
            val todo1Model = TodoSection(
                count = "$whbCount",
                header =  if (whbCount == 1)  "Animal to be Treated" else if (whbCount > 1)  "Animals to be Treated" else "",
                animalEarTagNoAndNames = generalListAnimal,
                tag = if (treatmentsListCount > 0) (if (whbCount == 1) "DOSE OVERDUE" else "DOSES OVERDUE") else "",
                subHeader = "",
                viewType = 0,
                groupSource = "atTreating"
            )

            val todo2Model = TodoSection(
                count = "$whtCount",
                header = if (whtCount == 1) "Animal to be Treated" else if (whtCount > 1) "Animals to be Treated" else "",
                animalEarTagNoAndNames = generalListHerd,
                tag = "",
                subHeader = "",
                viewType = 0,
                groupSource = "atTreating"
            )

            todoSectionsList.add(todo1Model)
            todoSectionsList.add(todo2Model)
        } else {

            // Non-General types get one section, viewType 2, with keys in earliest-due order
            // rather than alphabetical.
            todoSectionsList.add(
                TodoSection(
                    count = "$whbCount",
                    header = if (whbCount == 1) "Herd Treatment to Administer" else if (whbCount > 1) "Herd Treatments to Administer" else "",
                    animalEarTagNoAndNames = whbTreatmentsListKeysUnique,
                    tag = "",
                    subHeader = "",
                    viewType = 2,
                    groupSource = "whtTreating"
                )
            )
        }


        return todoSectionsList
    }

    suspend fun runAnimalTreatmentDataQuery(
        externalScope: x_2,
        type: String,
        privilege: String,
        dateRanges: List<AccessDateRangeData>,
        isListToRepoDiagnosis: Boolean
    ): Any {
        // CoroutineLauncher.runOn runs the query object on externalScope; privilege is passed as
        // its filter and type as herdsTabName.
        return CoroutineLauncher.runOn(
            externalScope,
            AnimalTreatmentDataQuery(
                localDataStore = this,
                filter = privilege,
                herdsTabName = type,
                dateRanges = dateRanges,
                isListToRepoDiagnosis = isListToRepoDiagnosis
            )
        )
    }

    //Handy method for running the animal treatment list query.
    @SuppressLint("SuspiciousIndentation")
    suspend fun runAnimalTreatmentListQuery(
        filter: String,
        type: String,
        herdtabName: String,
        isListToRepoDiagnosis: Boolean,
        withholdLastOplog: String,
        dateRanges: List<AccessDateRangeData>
    ): Any {
        // The access clause carries the farm, the date ranges and the record type.
        val accessQuery = SqlClauseBuilder.buildAccessClause(
            farmId = filter,
            accessDates = dateRanges,
            recordType = type
        )

        // herdtabName picks the statuses. "Treating" takes Treating alone. "Withholding" for
        // General also takes Treating rows, because getWithholdingList links each Withholding
        // group to the Treating groups of its treatment. Any other value takes everything except
        // those two statuses, for the completed list.
        val completeQuery = accessQuery + when (herdtabName) {
            "Treating" -> "AND at.{Animal_Treatment__c:Status__c} = 'Treating' "
            "Withholding" -> {
                if (type == "General") {
                    "AND ( at.{Animal_Treatment__c:Status__c} = 'Withholding' OR at.{Animal_Treatment__c:Status__c} = 'Treating') "
                } else {
                    "AND  at.{Animal_Treatment__c:Status__c} = 'Withholding' "
                }
            }
            else -> "AND ( at.{Animal_Treatment__c:Status__c} != 'Treating' AND at.{Animal_Treatment__c:Status__c} != 'Withholding') "
        }

        // Kept in a val so the second query can swap exactly this text for a MINDA Live condition.
        val diagSourceSystemFilter = "AND  (at.{Animal_Treatment__c:Source_System__c} != 'MINDA Live' or at.{Animal_Treatment__c:Source_System__c} IS NULL)"

        val outComeFilter =
            "AND (at.{Animal_Treatment__c:Sick_and_Diseased_Outcome__c} IS NULL  OR " +
                    "at.{Animal_Treatment__c:Sick_and_Diseased_Outcome__c} = 'Treatment Added' ) "

        // The limit counts joined rows, so it can cover fewer than 2000 treatments.
        val listQuerySpecFinal =
            completeQuery +
                    diagSourceSystemFilter +
                    outComeFilter +
                    "ORDER BY at.{Animal_Treatment__c:LastModifiedDate} desc limit 2000"
        val listQuerySpec = try {
            val listQuery = i_2(listQuerySpecFinal, 10_000)
            store.q(listQuery, 0)
        } catch (e: Exception) {
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }
        var listQuerySpec2: JSONArray? = null
        if (isListToRepoDiagnosis) {

            // The MINDA Live query is the same text with only the source condition replaced; when
            // withholdLastOplog is set it also requires a start on or after that value.
            val listQuerySpecFinal2 = if (withholdLastOplog.isEmpty()) {
                listQuerySpecFinal.replace(
                    diagSourceSystemFilter,
                    "AND  (at.{Animal_Treatment__c:Source_System__c} = 'MINDA Live') "

                )
            } else {
                listQuerySpecFinal.replace(
                    diagSourceSystemFilter,
                    "AND  (at.{Animal_Treatment__c:Source_System__c} = 'MINDA Live'  and at.{Animal_Treatment__c:Treatment_Start_Date_Time__c} >= '$withholdLastOplog') "
                )
            }

            listQuerySpec2 = try {
                val listQuery2 = i_2(listQuerySpecFinal2, 10_000)
                store.q(listQuery2, 0)
            } catch (e: Exception) {
                throw RepoRefreshException(
                    "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                    e
                )
            }

        }

        val treatmentsList =
            if (listQuerySpec2 == null) {
                getAllTreatmentsFromQuery(listQuerySpec)
            } else {
                // MINDA Live groups come first. Each query is grouped on its own, so a diagnostic
                // with treatments from both sources becomes two SortKeys.
                val originalList = getAllTreatmentsFromQuery(listQuerySpec)
                val treatmentsList2 = getAllTreatmentsFromQuery(listQuerySpec2)
                (treatmentsList2 + originalList).toMutableList()
            }

        // The result is the map of the matching list builder; type is the category for the
        // Treating and completed lists and picks the General or WHT withholding builder.
        return when (herdtabName) {
            "Treating" -> getTreatingList(treatmentsList, type)

            "Withholding" -> {
                if (type == "General") {
                    getWithholdingList(treatmentsList)
                } else {
                    getWithholdingWHTList(treatmentsList)
                }
            }

            else -> getCompletedList(treatmentsList, type)
        }
    }

    suspend fun runBlockApplicationEntryQuery(
        externalScope: x_2,
        filter: String
    ): Any {
        // BlockApplicationEntryQuery runs on externalScope with this instance and the filter.
        return CoroutineLauncher.runOn(
            externalScope,
            BlockApplicationEntryQuery(
                localDataStore = this,
                filter = filter
            )
        )
    }

    suspend fun runContactQuery(
        externalScope: x_2
    ): Any {
        // ContactQuery runs on externalScope with this instance only.
        return CoroutineLauncher.runOn(
            externalScope,
            ContactQuery(
                localDataStore = this
            )
        )
    }

    suspend fun runCustomProductsQuery(
        externalScope: x_2,
        filter: String
    ): Any {
        // CustomProductsQuery runs on externalScope with this instance and the filter.
        return CoroutineLauncher.runOn(
            externalScope,
            CustomProductsQuery(
                localDataStore = this,
                filter = filter
            )
        )
    }

    suspend fun runDiagnosticsTreatmentQuery(
        externalScope: x_2,
        type: String,
        privilege: String,
        dateRanges: List<AccessDateRangeData>,
        isListToRepoDiagnosis: Boolean
    ): Any {
        return withContext(externalScope) {
            // The scope passed as this is the one withContext creates; privilege becomes
            // parentGuid, type the category and isListToRepoDiagnosis the sick-observed flag.
            LoadAnimalTreatments(
                localDb = this@GetDataFromLocalDB,
                parentGuid = privilege,
                category = type,
                dateRanges = dateRanges,
                isSickObserved = isListToRepoDiagnosis,
                scope = this
            ).load()
        }
    }

    suspend fun runDiagnosticstQuery(
        externalScope: x_2,
        filter: String
    ): Any {
        return withContext(externalScope) {
            // refreshDiagnoses runs inside externalScope with this instance and the filter.
            refreshDiagnoses(this@GetDataFromLocalDB, filter)
        }
    }

    @SuppressLint("SuspiciousIndentation")
    suspend fun runDiseaseReportsQuery(
        filter: String,
        type: String,
        privilege: String,
        isListToRepoDiagnosis: Boolean,
        dateRanges: List<AccessDateRangeData>,
        externalScope: x_2
    ): Pair<Long, GroupedResult> {
        // reportTreatments forwards these by position to getAnimalReportsList. filter is the
        // userId, type and privilege are parsed there as the yyyy-MM-dd from and to dates, and
        // isListToRepoDiagnosis is useGmt. groupEnabled and addCountFlag are both true.
        val source =
            reportTreatments(
                externalScope,
                filter, type, privilege, isListToRepoDiagnosis, dateRanges, true, true
            ) as List<SortKey>

        // Now in NZ time; each treatment's month is parsed in the device zone at midnight on its
        // first day.
        val currentCalendar = Calendar.getInstance(TimeZone.getTimeZone("Pacific/Auckland"))
        val dateFormatter = SimpleDateFormat("yyyy-MM")

        val dataFor6Months = source.filter { model ->
            val startDate =
                ((model.groups.first().first
                        as SObjectRecord).sObject as TreatmentRecord).let {
                    it.startDate
                }

            // formatIsoToDate gives the text parsed with "yyyy-MM"; DateFormat.parse reads only
            // the leading part, so a longer value such as "2024-03-05" still gives March 2024.
            val inputFormat = DairyUtils.formatIsoToDate(startDate)
            // Define the given date in "yyyy-MM" format
            val givenDateString = inputFormat
            // Parse the given date string to a Date object
            val givenDate: Date = dateFormatter.parse(givenDateString)
            // Define a Calendar instance for the given date
            val givenCalendar = Calendar.getInstance().apply {
                // On 15 March 2024 in NZ, March 2024 (1 March at midnight) is kept and April 2024
                // is dropped.
                time = givenDate
            }

            // Keep the records whose month is not after the current month
            !givenCalendar.after(currentCalendar) && (givenCalendar[Calendar.YEAR] != currentCalendar[Calendar.YEAR] || givenCalendar[Calendar.MONTH] <= currentCalendar[Calendar.MONTH])
        }

        // Count the unique treatments of each category
        val statusCountList = mutableListOf<Pair<String, Double>>()

        // The month-filtered groups are grouped by category; each category's count is its number
        // of distinct treatment keys.
        dataFor6Months.groupBy { model ->

            val category =
                ((((model.groups.first().first as SObjectRecord).sObject) as TreatmentRecord).category)!!

            category
        }.forEach { (category, records) ->
            val seenKeys = HashSet<String?>()
            val uniqueRecords = records.filter {
                val record = (it.groups.first().first as SObjectRecord).sObject as TreatmentRecord
                val id = record.primaryKey?.takeIf { key -> key.isNotEmpty() }
                    ?: record.fallbackKey
                seenKeys.add(id)
            }
            statusCountList.add(Pair(category, uniqueRecords.size.toDouble()))
        }

        // The second sort is by category name and is stable, so the list ends up in category-name
        // order.
        val sortedLists =
            statusCountList.sortedWith(compareBy { it.second }).sortedWith(compareBy { it.first })
        val sortedList = sortedLists.toMutableList()

        // The grouped map uses every report group, not only the month-filtered ones, with each
        // category's groups ordered by treatment start date.
        val diseaseReportData = source.groupBy {
            ((it.groups.first().first as SObjectRecord).sObject as TreatmentRecord).category!!
        }
        val diseaseReportData2 = LinkedHashMap<String, List<SortKey>>()
        diseaseReportData.toList()
            .sortedWith(compareBy { it.first })
            .sortedWith(compareBy { it.second.size })
            .toMap()
            .toMutableMap()
            .forEach { (key, value) ->
                diseaseReportData2[key] = value.sortedWith(
                    compareBy { ((it.groups.first().first as SObjectRecord).sObject as TreatmentRecord).startDate }
                )
            }
        // mutableMapOf keeps insertion order, so categories follow the counted list's name order;
        // categories that have no counted month are appended after them.
        val orderedMap: MutableMap<String, List<SortKey>> = mutableMapOf()

        sortedList.forEach { it2 ->
            if (diseaseReportData2.containsKey(it2.first)) {
                orderedMap[it2.first] = diseaseReportData2[it2.first] ?: ArrayList()
            }
        }

        val map2Aux = LinkedHashMap<String, List<SortKey>>()

        map2Aux.putAll(orderedMap)

        diseaseReportData2.forEach { it2 ->
            it2.let {
                if (!map2Aux.containsKey(it.key)) {
                    map2Aux[it.key] = it.value
                }
            }
        }

        diseaseReportData2.clear()

        diseaseReportData2.putAll(map2Aux)

        Log.e("list order", "${diseaseReportData2.keys}")
        // The result carries the ordered groups and the per-category counts.
        val mixedResults = GroupedResult()
        mixedResults.groups = diseaseReportData2
        mixedResults.items = sortedList

        // The treatments count is only queried when there is no grouped data
        val countDairyData = if (diseaseReportData2.isNotEmpty()) 0L
        else (runTreatmentsCountQuery(filter, dateRanges) as Number).toLong()

        // The first value is 0 when there are groups; otherwise it is the farm's total treatment
        // count.
        return Pair(countDairyData, mixedResults)

    }

    suspend fun runDocumentIdQuery(
        externalScope: x_2,
        type: String
    ): Any {
        // DocumentIdQuery runs on externalScope with this instance and the type.
        return CoroutineLauncher.runOn(
            externalScope,
            DocumentIdQuery(
                localDataStore = this,
                type = type
            )
        )
    }

    suspend fun runDoseRelatedQuery(
        externalScope: x_2,
        treatmentKeys: List<Pair<*, *>>
    ): Any {
        return withContext(externalScope) {
            // The pairs are cast to String pairs for treatmentDoseQuery, which receives the
            // coroutine scope, the keys and this instance.
            @Suppress("UNCHECKED_CAST")
            treatmentDoseQuery(this, treatmentKeys as List<Pair<String, String>>, this@GetDataFromLocalDB)
        }
    }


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
        // As in runDiseaseReportsQuery, the arguments reach getAnimalReportsList by position.
        // farmID is the userId, farmName and searchString are parsed as the from and to dates,
        // isAssignedTo is useGmt, and groupEnabled is true.
        val deadAnimals = reportTreatments(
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
            // Each treatment becomes its own record, so a group with three treatments adds three
            // records sharing its animal, category, status and remarks.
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

        // Now in NZ time; the month test below uses the application end date.
        val currentDate = Calendar.getInstance(TimeZone.getTimeZone("Pacific/Auckland"))

        // Keep treatments dated no later than the current month
        val filteredDrugsList = drugs.filter { drug ->

            val simpleDateFormat = SimpleDateFormat("yyyy-MM")

            val treatmentAppEndDate = drug.treatments.first().first.record.applicationEndDate.toYearMonthFormat()

            // A treatment without an estimated end (a non-RVM in use) is not counted, as one ending later
            val treatmentDate = simpleDateFormat.parse(treatmentAppEndDate.ifEmpty { return@filter false })

            val treatmentDateClone = Calendar.getInstance().also {
                it.time = treatmentDate
            }

            // Kept unless the end month lies after the current one: on 15 March 2024 an end in
            // March 2024 stays and one in April 2024 goes.
            !(treatmentDateClone.after(currentDate) || (treatmentDateClone.get(Calendar.YEAR) == currentDate.get(
                Calendar.YEAR
            ) && treatmentDateClone.get(Calendar.MONTH) > currentDate.get(
                Calendar.MONTH
            )))
        }

        // Number of distinct batches per drug
        val groupedReports = filteredDrugsList.groupBy {
            // Drugs group by drug name, or by the other drug name when it is empty. The count is
            // the number of distinct batches, using the batch number or else the other batch
            // number. Three records of one drug with batches B1, B1 and B2 count 2.0.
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

        // The second comparator decides the final order, and the stable sort leaves the first
        // deciding ties.
        val sortedGroupedReports = groupedReports
            .sortedWith(SortComparator(16))
            .sortedWith(SortComparator(18))
            .toMutableList()

        // The grouped report uses every record, not only the month-filtered ones, with each drug's
        // records sorted by comparator 20.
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

        // Drugs with a count come first in count order, then those found only in the grouped
        // report.
        val drugsSortedReports = mutableMapOf<String, List<DeadAnimalRecord>>()
        sortedGroupedReports.forEach {
            if (drugReport.containsKey(it.first)) {
                drugsSortedReports[it.first] = drugReport[it.first] ?: mutableListOf()
            }
        }

        drugReport.forEach { (t, u) ->
            if (!drugsSortedReports.containsKey(t))
                drugsSortedReports[t] = u

        }

        // drugReport is the LinkedHashMap built by mapValuesTo, so clearing and refilling it
        // stores the new order in the object the report holds.
        drugReport.clear()
        drugReport.putAll(drugsSortedReports)

        val report = DrugsReport()
        report.drugRecords = drugReport
        report.drugCounts = sortedGroupedReports

        // The count query runs only when nothing was grouped.
        return if (drugReport.isNotEmpty()) {
            Pair(0L, report)
        } else {
            Pair(runTreatmentsCountQuery(farmID, dateRanges), report)
        }
    }

    @Throws(RepoRefreshException::class)
    suspend fun runFarmsQuery(scope: CoroutineDispatcher): Any {
        // FarmsLoader is built with this instance and loaded in the new scope.
        return withContext(scope) { FarmsLoader(this@GetDataFromLocalDB).load(this) }
    }

    @Throws(RepoRefreshException::class)
    suspend fun runFarmsSettingsQuery(scope: CoroutineDispatcher): Any {
        // FarmVisibilityRefresher is built with this instance and invoked in the new scope.
        return withContext(scope) { FarmVisibilityRefresher(this@GetDataFromLocalDB)() }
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
        // EstimatedRtvQueryTask takes batchName second and manufacturer after customManufacturer,
        // a different order from this method's parameters.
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
        // FarmUserSettingsSummaryQueryTask runs with this instance and the farm id.
        return withContext(scope, FarmUserSettingsSummaryQueryTask(this, farmID, null))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runFarmsWithoutGroupQuery(scope: CoroutineDispatcher): Any {
        // FarmsWithoutGroupQueryTask runs with this instance only.
        return withContext(scope, FarmsWithoutGroupQueryTask(this, null))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runFarmSeasonEntryQuery(scope: CoroutineDispatcher, farmID: String): Any {
        // FarmSeasonEntryQueryTask runs with this instance and the farm id.
        return withContext(scope, FarmSeasonEntryQueryTask(this, farmID, null))
    }

    suspend fun runFepActionsListQuery(scope: CoroutineDispatcher, farmID: String): Any {
        // FepActionsListQueryTask runs with this instance and the farm id.
        return withContext(scope, FepActionsListQueryTask(this, farmID, null))
    }

    suspend fun runLAReasonForUseQuery(scope: CoroutineDispatcher, farmID: String, filter: String): Any {
        // The dispatcher is also handed to the task as its first argument.
        return withContext(scope, LaReasonForUseQueryTask(scope, this, farmID, filter, null))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runLATreatmentQuery(scope: CoroutineDispatcher, farmID: String, reason: String): Any {
        // LaTreatmentQueryTask runs with the farm id and the reason.
        return withContext(scope, LaTreatmentQueryTask(this, farmID, reason, null))
    }

    suspend fun runLAWindSpeedQuery(scope: CoroutineDispatcher, farmID: String, window: String): Any {
        // LaWindSpeedQueryTask receives the dispatcher, this instance and the farm id.
        return withContext(scope, LaWindSpeedQueryTask(scope, this, farmID, null))
    }

    /**
     * Builds the two FEP action alerts of the farm: open actions whose target date is today or
     * earlier, and those due later or with no readable date. Each alert carries the count, a
     * heading from getFepActionName and a subheader with the first target date after sorting.
     */
    suspend fun runFepActionsTodoQuery(farmID: String): List<DashboardAlert> {
        val queryString =
            "select {Actions__c:_soup} from {Actions__c} where {Actions__c:Farm__r.Aspire_ID__c} = '${farmID.replace("'", "''")}'AND {Actions__c:Active__c} = 'true' "
        val fetchedRepos = try {
            val querySpec = i_2(queryString, 10000)
            store.q(querySpec, 0)
        } catch (e: Exception) {
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }

        val deserializer = Actions.PARSER

        // Each row holds the soup entry in its first column
        val reposJson = JSONArray()
        for (i in 0 until fetchedRepos.length()) {
            reposJson.put((fetchedRepos.get(i) as JSONArray).get(0))
        }

        val results = mutableListOf<Result<SObjectRecord>>()
        for (i in 0 until reposJson.length()) {
            val jsonObject = reposJson.getJSONObject(i)
            results.add(runCatching { deserializer.parse(jsonObject) })
        }

        // Here parse results are taken from the successes side of AppUtils.partitionResults.
        val repos = AppUtils.partitionResults(results).successes.map {
            it.sObject as Actions
        }

        // Statuses open, notStarted and inProgress count as open, ignoring case.
        val openActionsAssignedToUser = repos
            .filter {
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
            try {
                val zone = r_2.p(TimeZone.getDefault().id)
                // A target date that cannot be read as yyyy-MM-dd throws, which leaves the action
                // out of the overdue list.
                g_2.H(it.targetDate.orEmpty(), b_2.c("yyyy-MM-dd")).m(g_2.D(zone)) <= 0
            } catch (e: Exception) {
                false
            }
        }

        // Overdue actions are ordered by comparator 21, and the first one supplies the subheader
        // date.
        val getOverdueActionsWithNoTeam = overdueActions.sortedWith(SortComparator(21))

        // Overdue section
        val firstOverdueActionName = getFepActionName(getOverdueActionsWithNoTeam)
        val firstOverdueTargetDate = if (getOverdueActionsWithNoTeam.isNotEmpty()) {
            // An empty target date shows "Not Set"; otherwise the date is shown in NZ format.
            val mostRecentTargetDate = getOverdueActionsWithNoTeam.firstOrNull()?.targetDate
            if (mostRecentTargetDate?.isEmpty() == true) {
                "Target Date: Not Set"
            } else {
                "Target Date: ${getOverdueActionsWithNoTeam.first().targetDate.toNzFormat()}"
            }
        } else {
            ""
        }
        // The tag is plural for more than one overdue action, singular for one and empty for none.
        val firstOverdueAlertLabel = when {
            getOverdueActionsWithNoTeam.size > 1 -> "ACTIONS OVERDUE"

            getOverdueActionsWithNoTeam.size == 1 -> "ACTION OVERDUE"

            else -> ""
        }

        // Upcoming section: target date after today, or no readable target date
        val upcomingActions = openActionsAssignedToUser.filter {
            // The upcoming test retries a date that fails yyyy-MM-dd with the full timestamp
            // pattern. When both fail, only an action with a null or empty target date is kept, so
            // undated actions always appear as upcoming.
            val zone = r_2.p(TimeZone.getDefault().id)
            try {
                g_2.H(it.targetDate.orEmpty(), b_2.c("yyyy-MM-dd")).m(g_2.D(zone)) > 0
            } catch (e: Exception) {
                try {
                    g_2.H(it.targetDate.orEmpty(), b_2.c("yyyy-MM-dd'T'HH:mm:ss.SSSZ")).m(g_2.D(zone)) > 0
                } catch (e2: Exception) {
                    it.targetDate.isNullOrEmpty()
                }
            }
        }
        // Upcoming actions are ordered by comparator 22 before the heading and date are taken.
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

        // Each alert lists the heading as its single name entry, or nothing when its section is
        // empty; the upcoming alert has no tag.
        return listOf(
            DashboardAlert(
                count = getOverdueActionsWithNoTeam.size.toString(),
                header = firstOverdueActionName,
                animalEarTagNoAndNames = if (getOverdueActionsWithNoTeam.isEmpty()) emptyList() else listOf(
                    firstOverdueActionName
                ),
                tag = firstOverdueAlertLabel,
                subHeader = firstOverdueTargetDate,
                groupSource = "FEP_ACTION"
            ),
            DashboardAlert(
                count = secondOverdueActions.size.toString(),
                header = secondOverdueActionsName,
                animalEarTagNoAndNames = if (secondOverdueActions.isEmpty()) emptyList() else listOf(
                    secondOverdueActionsName
                ),
                tag = "",
                subHeader = nextTargetDateFEPOverdue,
                groupSource = "FEP_ACTION"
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
        // In August 2024 this gives 31 May 2023 and the bound "2023-05-31T11:00:00.000+0000"; in
        // March 2024 it gives 31 May 2022.
        calendar.add(Calendar.YEAR, -1)
        if (calendar.get(Calendar.MONTH) < Calendar.JUNE) {
            calendar.add(Calendar.YEAR, -1)
        }
        // The month is set before the day, so getActualMaximum reads May's 31 days.
        calendar.set(Calendar.MONTH, Calendar.MAY)
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val format: Format = SimpleDateFormat("yyyy-MM-dd")
        val seasonStartDate = format.format(calendar.timeInMillis) + "T11:00:00.000+0000"

        // Types 0 to 3 select grazed feed, harvested and stored feed, feed brought onto the farm,
        // and non-effluent fertiliser. These literals match runLandReportsListsQuery and
        // getLAQuery, so a change to one needs the same change in the others. Other types add no
        // product filter.
        val productFilter = when (type) {
            0 -> " AND ap.{Agricultural_Product__c:RecordType.Name} = 'Feed Product' AND ap.{Agricultural_Product__c:Category__c} = 'Grazed' AND ( (ap.{Agricultural_Product__c:Type__c} = 'Global' AND ap.{Agricultural_Product__c:Manufacturer__c} = 'Grown on Farm') OR (ap.{Agricultural_Product__c:Type__c} = 'Custom' AND ap.{Agricultural_Product__c:Manufacturer__c} = 'Custom Products') ) "
            1 -> " AND ap.{Agricultural_Product__c:RecordType.Name}='Feed Product' AND ap.{Agricultural_Product__c:Category__c}='Harvested and Stored' AND ( (ap.{Agricultural_Product__c:Type__c}='Global' AND ap.{Agricultural_Product__c:Manufacturer__c} = 'Grown on Farm') OR NOT (ap.{Agricultural_Product__c:Type__c}='Custom' AND ap.{Agricultural_Product__c:Manufacturer__c} = 'Grown on Farm') ) "
            2 -> " AND ap.{Agricultural_Product__c:RecordType.Name}='Feed Product' AND ap.{Agricultural_Product__c:Manufacturer__c}='Brought onto Farm' AND ap.{Agricultural_Product__c:Type__c}='Global' "
            3 -> " AND ap.{Agricultural_Product__c:RecordType.Name}='Fertiliser Product' AND (not ap.{Agricultural_Product__c:Sub_Type__c}='Effluent' ) "
            else -> ""
        }

        // buildLaCountQuery supplies the base text; the appended conditions refer to its aliases
        // ap and aa.
        val baseQuery = buildLaCountQuery(farmID, dateRanges)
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

        // The result is the count held in the first column of the first returned row. No rows gives 0.
        return if (fetchedRows.length() > 0) {
            (fetchedRows.get(0) as JSONArray).getLong(0)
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
        // The task fills entries.element while withContext runs.
        withContext(scope, LaListEntryQueryTask(farmID, dateRanges, type, entries, this, null))
        // entries.element must be an Iterable after the task; a null or other value makes the cast
        // throw.
        return p_2.o1(entries.element as Iterable<*>)
    }


    suspend fun runLaListEntryQueryOG(
        dispatcher: CoroutineDispatcher,
        query: String,
        where: Int?,
        conditions: List<AccessDateRangeData>,
    ): Any? {
        val result = Ref.ObjectRef<Any?>()

        withContext(dispatcher) {
            // LoadLandApplications is built and invoked inside the dispatcher; the returned value
            // is whatever it put into result, possibly null.
            LoadLandApplications(
                query,
                conditions,
                where,
                result,
                this@GetDataFromLocalDB,
            ).invoke()
        }

        return result.element
    }

    suspend fun runLaListEntryQueryOGWhere(
        dispatcher: CoroutineDispatcher,
        query: String,
        id: String,
        conditions: List<AccessDateRangeData>,
        type: Int,
    ): List<Any?> {
        val tempId = Ref.ObjectRef<Any?>()
        // This local ref shadows the class's store field within the method.
        val store = Ref.ObjectRef<Any?>()

        withContext(dispatcher) {
            LaListWhereQuery(
                query,
                conditions,
                id,
                tempId,
                this@GetDataFromLocalDB,
                store,
                type,
            ).invoke()
        }

        // The filled element is copied into a new list.
        return (store.element as Iterable<Any?>).toList()
    }

    suspend fun runAllaLixEntryQuery(
        context: CoroutineDispatcher,
        sql: String,
        type: String,
        conditions: List<AccessDateRangeData>,
        ): AllaLix {
        val result = Ref.ObjectRef<List<AllaLix>>()

        withContext(context) {
            // allaLixQuery delivers its list through the callback, which stores it in result.
            @Suppress("UNCHECKED_CAST")
            allaLixQuery(this@GetDataFromLocalDB, type, conditions, sql) { result.element = it as List<AllaLix> }
        }

        val list = result.element
        for (item in list) {
            for (product in item.products) {
                // Modifier is the import alias of land.ProductApplication; each product's quantity
                // comes from the AllaLix's own calculation, and its area from the AllaLix.
                val modifier = product.first as Modifier
                modifier.quantity = item.calculateQuantity(product)
                modifier.areaCovered = item.areaCovered
            }
        }
        // Never returns null: an empty result yields a new AllaLix around a fresh
        // FeedApplication.
        return list.firstOrNull() ?: AllaLix(FeedApplication())
    }

    suspend fun runAllaLixEntryQueryOG(
        context: CoroutineDispatcher,
        sql: String,
        type: String,
        conditions: List<AccessDateRangeData>,
        ): AllaLix {
        val result = Ref.ObjectRef<List<AllaLix>>()

        withContext(context) {
            LandApplicationQueryOG(
                this@GetDataFromLocalDB,
                type,
                sql,
                conditions,
                result,
            ).invoke()
        }
        // PostProcessLandApplications runs on Dispatchers.Default after the query finishes, over
        // the same ref.
        withContext(Dispatchers.Default) {
            PostProcessLandApplications(result).invoke()
        }

        return result.element.firstOrNull()
            ?: AllaLix(FeedApplication())
    }


    @SuppressLint("SuspiciousIndentation")
    suspend fun runLandReportsListsQuery(
        where: String,
        start: String,
        end: String,
        overall: Boolean,
        type: Int,
        ids: MutableState<Long>,
        conditions: List<AccessDateRangeData>,
    ): Pair<Double, ReportResult> {
        // appId carries the product condition of the report type; types outside 0 to 3 leave it
        // empty.
        var appId = ""
        when (type) {
            0 -> {
                appId =
                    " AND ap.{Agricultural_Product__c:RecordType.Name} = 'Feed Product' AND ap.{Agricultural_Product__c:Category__c} = 'Grazed' AND ( (ap.{Agricultural_Product__c:Type__c} = 'Global' AND ap.{Agricultural_Product__c:Manufacturer__c} = 'Grown on Farm') OR (ap.{Agricultural_Product__c:Type__c} = 'Custom' AND ap.{Agricultural_Product__c:Manufacturer__c} = 'Custom Products') ) "
            }

            1 -> {
                appId =
                    " AND ap.{Agricultural_Product__c:RecordType.Name}='Feed Product' AND ap.{Agricultural_Product__c:Category__c}='Harvested and Stored' AND ( (ap.{Agricultural_Product__c:Type__c}='Global' AND ap.{Agricultural_Product__c:Manufacturer__c} = 'Grown on Farm') OR NOT (ap.{Agricultural_Product__c:Type__c}='Custom' AND ap.{Agricultural_Product__c:Manufacturer__c} = 'Grown on Farm') ) "
            }

            2 -> {
                appId =
                    " AND ap.{Agricultural_Product__c:RecordType.Name}='Feed Product' AND ap.{Agricultural_Product__c:Manufacturer__c}='Brought onto Farm' AND ap.{Agricultural_Product__c:Type__c}='Global' "
            }

            3 -> {
                appId =
                    " AND ap.{Agricultural_Product__c:RecordType.Name}='Fertiliser Product' AND (not ap.{Agricultural_Product__c:Sub_Type__c}='Effluent' ) "
            }
        }

        // Date bounds work as in getAnimalReportsList: the start at local midnight and the end one
        // second before end's midnight, both written in UTC. overall uses both bounds, otherwise
        // only the start applies.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val sdf2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000")
        val calendar = Calendar.getInstance()
        sdf2.timeZone = TimeZone.getTimeZone("UTC")
        calendar.time = sdf.parse(start) as Date
        val filterDateFrom = sdf2.format(calendar.time)
        calendar.time = sdf.parse(end) as Date
        calendar.add(Calendar.SECOND, -1)
        val filterDateTo = sdf2.format(calendar.time)
        val modifiedQuery =
            appId + (if (overall) " AND (IFNULL(aa.{Agrichemical_Application__c:Application_Date_Time__c}, aa.{Agrichemical_Application__c:Date__c}) BETWEEN '$filterDateFrom' and '$filterDateTo') " else " AND (IFNULL(aa.{Agrichemical_Application__c:Application_Date_Time__c}, aa.{Agrichemical_Application__c:Date__c}) >= '$filterDateFrom') ")

        // where is passed as the farm id and modifiedQuery in the aspireId position, so the
        // product and date conditions reach ProductApplicationEntryQuery that way.
        val query = runProductApplicationEntryQuery(Dispatchers.IO, where, modifiedQuery, conditions)
        query as List<AllaLix>
        Log.e(
            "-----------------RecordsLegacy",
            query.toString()
        )
        val doseMap = LinkedHashMap<String, MutableList<AllaLix>>()
        var doseTotal = 0.0


        val summaryList = arrayListOf<Pair<String, Double>>()
        for (landApp in query) {
            // Last second of the end day
            val endCheck = Calendar.getInstance()
            // With end "2024-06-30" this gives 2024-06-30 23:59:59 local, so the summary check
            // counts applications through the whole end day.
            endCheck.time = sdf.parse(end) as Date
            endCheck.add(Calendar.DATE, 1)
            endCheck.add(Calendar.SECOND, -1)
            // True when the application's date-time, or its date when there is none, is before
            // that moment.
            val date = DairyUtils.parseIsoDateTimeMillis(
                landApp.agrichemicalApplication.applicationDateTime
                    ?: landApp.agrichemicalApplication.applicationDate ?: ""
            ) < endCheck.timeInMillis
            for (product in landApp.products) {
                var quan = 0.0
                val productName = product.second.name ?: ""
                val modifier = product.first
                // Feed types 1 and 2 are summed in kgDM. Other units are set to kgDM with amount
                // "0", and Bales convert at 180 each, so 3 bales become "540.0" kgDM. These
                // changes are written into the product application.
                if (type == 1 || type == 2) {
                    val m = modifier as Modifier
                    if (m.unit != "Bales" && m.unit != "kgDM") {
                        m.unit = "kgDM"
                        m.amount = "0"
                    } else if (m.unit == "Bales") {
                        // One bale counts as 180 kgDM
                        val kgdm = 180.0 * (m.amount?.toDouble() ?: 0.0)
                        m.unit = "kgDM"
                        m.amount = "$kgdm"
                    }
                }
                if (type == 3) {
                    // The area is recomputed and stored on the AllaLix before the rate is used.
                    landApp.areaCovered = landApp.calculateAreaCovered()

                    modifier as Modifier
                    if (modifier.applicationMethod == "Rate") {
                        // Area 10 at rate 200 gives 10 × 200 / 1000 = 2.0 added to the dose. The
                        // stored total is "2.0" for tonnes or no unit, in which case the unit is
                        // set to tonnes, and "2000.0" for any other unit.
                        val totalApplied = landApp.areaCovered * (modifier.rate?.toDoubleOrNull() ?: 0.0) / 1000.0
                        quan = totalApplied
                        // The stored quantity is in kg unless the unit is tonnes; the dose stays in tonnes
                        val storedQuantity = if (modifier.unit.isNullOrEmpty() || modifier.unit.equals(
                                "Tonnes (T)",
                                ignoreCase = false
                            )
                        ) {
                            modifier.unit = "Tonnes (T)"
                            totalApplied
                        } else {
                            totalApplied * 1000.0
                        }
                        modifier.totalQuantity = "$storedQuantity"
                    } else if (modifier.applicationMethod == "Amount") {
                        // With the Amount method an empty unit uses the product's unit. Amounts
                        // for litres/ha, kg and Litres, or their total quantity, are divided by
                        // 1000, so 500 kg adds 0.5. Tonnes use the total quantity. Any other unit,
                        // or a null unit, adds nothing.
                        when (modifier.unit?.ifEmpty { product.second.unit }) {
                            "litres/ha", "kg" -> {
                                quan = (modifier.amount?.toDoubleOrNull()
                                    ?: modifier.totalQuantity?.toDoubleOrNull()
                                    ?: 0.0) / 1000
                            }

                            "Litres" -> {
                                quan = (modifier.amount?.toDoubleOrNull()
                                    ?: modifier.totalQuantity?.toDoubleOrNull()
                                    ?: 0.0) / 1000
                            }

                            "Tonnes (T)" -> quan =
                                modifier.totalQuantity?.toDoubleOrNull() ?: 0.0
                        }
                    }
                    landApp.quantityTotal = landApp.calculateQuantityLong(product)
                } else {
                    modifier as Modifier
                    // Other types add the amount, or the total quantity when the amount is not a
                    // number.
                    quan = (modifier.amount?.toDoubleOrNull()
                        ?: modifier.totalQuantity?.toDoubleOrNull() ?: 0.0)
                }
                // Every product counts toward doseTotal; only those dated within the end day enter
                // the summary.
                doseTotal = doseTotal + quan
                if (date) {
                    // Summary entries merge per product name; the merged pair moves to the end,
                    // and the sort below sets the final order.
                    summaryList.find { it.first == productName }?.let {
                        summaryList.remove(it)
                        quan += it.second
                    }
                    summaryList.add(Pair(productName, quan))
                }
                // One AllaLix per product lets each product appear as its own row under its name;
                // the application and paddock objects are shared with the source entry.
                val singleProductLA = AllaLix(
                    landApp.agrichemicalApplication,
                    arrayListOf(product),
                    landApp.paddocks
                )
                val copy = singleProductLA // Already AllaLix
                // For fertiliser the per-product entry takes the parent's area and total.
                if (type == 3) {
                    copy.areaCovered = landApp.areaCovered
                    copy.quantityTotal = landApp.quantityTotal
                }
                // Entries for a product name are appended in query order.
                doseMap[productName] =
                    (doseMap[productName] ?: listOf()).toMutableList().also {
                        it.add(copy)
                    }
            }
        }
        // A map sorted by comparator 24; keys the comparator finds equal would merge into one
        // entry.
        val sortedDoseLegacy = doseMap.toSortedMap(SortComparator(24))
        val sortedStringList = LinkedHashMap<String, List<AllaLix>>()

        for ((key, value) in sortedDoseLegacy) {
            sortedStringList[key] = value
                .sortedWith(SortComparator(27))
        }

// Sort summaryList
        val sortedList = summaryList
            .sortedWith(SortComparator(25))
            .sortedWith(SortComparator(26)).toMutableList()


// Map summaryList -> sortedStringList for value lookup
        var filteredSortedMap = LinkedHashMap<String, List<AllaLix>>()
        // Products with a summary entry come first, in summary order; the rest follow in map
        // order.
        for (item in sortedList) {
            val key = item.first
            if (key in sortedStringList) {
                filteredSortedMap[key] = sortedStringList[key] ?: arrayListOf()
            }
        }

// Add any remaining entries not in summaryList
        for ((key, value) in sortedStringList) {
            if (!filteredSortedMap.containsKey(key)) {
                filteredSortedMap[key] = value
            }
        }

        sortedStringList.clear()

        val summaryNewList = sortedList
        val top = ReportResult().apply {
            this.items = summaryNewList
            this.grouped = filteredSortedMap
        }
        // With an empty report, the count of the farm's entries for the type's product condition,
        // with no date bounds, is written into ids; an empty result writes 0.
        if (filteredSortedMap.isEmpty()) {
            val query = getLAQuery(where, type, conditions)
            val dbId = runProductApplicationEntryQuery(Dispatchers.IO, where, query, conditions)
            ids.value =
                (dbId as List<Any?>).takeIf { list -> list.isNotEmpty() }?.size?.toLong()
                    ?: 0L
        }
        // doseTotal covers every product, including those dated after the end day.
        return Pair(doseTotal, top)

    }


    @SuppressLint("SuspiciousIndentation")
    @Throws(RepoRefreshException::class)
    suspend fun runLandReportsListsQueryOGReports(
        farmId: String,
        aspireId: String,
        recordType: String,
        sickDiseased: Boolean,
        delayedWhp: Int,
        dateTime: a1_2<Long>,
        dateRanges: List<AccessDateRangeData>,
    ): Any? {
        // LandReportsQuery runs on Dispatchers.IO with delayedWhp as its state argument.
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
        // LastMilkingFrequencyQuery takes rvm before farmId.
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
        // The triggers reach LastPopulateTreatmentQuery in the order first, farmId, third, second,
        // fourth.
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
        // MindaAnimalTreatmentListQuery runs with this instance and the farm id.
        return withContext(scope, MindaAnimalTreatmentListQuery(db = this, farmId))

    }

    suspend fun runMobListQuery(scope: CoroutineDispatcher, farmId: String): Any? {
        // MobListQuery runs with this instance and the farm id.
        return withContext(scope, MobListQuery(db = this, farmId))
    }

    suspend fun runMobListQueryLA(scope: CoroutineDispatcher, farmId: String): Any? {
        // MobListLAQuery runs with this instance and the farm id.
        return withContext(scope, MobListLAQuery(db = this, farmId))
    }

    /**
     * Lists mob names of the farm's Treating Teat Spray and Non-RVM treatments within the ranges,
     * ordered by mob name, in two sections. Mobs whose treatment started today or earlier are
     * current; the rest, including those with no start date, form the second section.
     */
    @SuppressLint("SuspiciousIndentation")
    @Throws(RepoRefreshException::class)
    fun runNonRvmQuery(aspireId: String, accessDates: List<AccessDateRangeData>): List<SummaryItem> {
        val soupQuery: String = "SELECT {Animal_Treatment__c:_soup} FROM {Animal_Treatment__c} " +
                "WHERE {Animal_Treatment__c:RecordType.Name} IN ('Teat Spray','Non-RVM')\n" +
                " AND {Animal_Treatment__c:Farm__r.Aspire_ID__c} = '${aspireId.replace("'", "''")}' " +
                "AND ({Animal_Treatment__c:Status__c} = 'Treating')" +
                "AND {Animal_Treatment__c:Active__c} = 'true'  " +
                DataManagerUtil.accessDateRangeQuery(
                    queriedName = "{Animal_Treatment__c:Treatment_Start_Date_Time__c}",
                    ranges = accessDates
                ) +
                "AND ({Animal_Treatment__c:__locally_deleted__} = 'false' OR {Animal_Treatment__c:__locally_deleted__} IS NULL)" +
                " ORDER BY {Animal_Treatment__c:Mob_Name__c}"
        val querySpec = QuerySpec.buildSmartQuerySpec(soupQuery, 10000)

        val jsonArray = try {
            store.query(querySpec, 0)
        } catch (e: Exception) {
            throw RepoRefreshException("Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.", e)
        }
        val parser = TreatmentRecord.parser
        val active = mutableListOf<String>()
        val inactive = mutableListOf<String>()
        for (i in 0 until jsonArray.length()) {
            // The entry is wrapped in a one-element array and read back, which yields the same
            // JSON object; parsing is not guarded, so a bad entry fails the call.
            val parsedObject = JSONArray().put((jsonArray.get(i) as JSONArray)[0]).getJSONObject(0)
            val result = parser.parse(parsedObject)
            val record = result.sObject as TreatmentRecord
            // Treatments without a mob name are not listed.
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

                    val zoneId = ZoneId.of(TimeZone.getDefault().id)
                    val resultDate = treatmentDate.atZone(zoneId).toLocalDate()
                    val currentDateLocal = currentDate.atZone(zoneId).toLocalDate()

                    // Tomorrow's date; a start date is current when tomorrow is after it. On 10
                    // June, a start on 10 June is current and one on 11 June is not.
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
                    inactive.add(record.mobName!!)

                }
            }
        }
        // Duplicates keep their first position in mob-name order.
        val activeTreatedList = active.distinctBy { it }
        val inActiveTreatedList = inactive.distinctBy { it }
        // Both sections use the same wording, singular for one mob, plural for more and empty for
        // none.
        val s1Name: String  =if (activeTreatedList.size == 1) "Non-RVM to End Use" else if (activeTreatedList.size > 1) "Non-RVMs to End Use" else ""
        val s2Name: String  =  if (inActiveTreatedList.size == 1) "Non-RVM to End Use" else if (inActiveTreatedList.size > 1) "Non-RVMs to End Use" else ""

        return listOf(
            SummaryItem(
                activeTreatedList.size.toString(),
                s1Name,
                activeTreatedList,
                "",
                "",
                viewType = 3,
                groupSource = "nonRvmCurrent"
            ), SummaryItem(
                inActiveTreatedList.size.toString(),
                s2Name,
                inActiveTreatedList,
                "",
                "",
                viewType = 3,
                groupSource = "nonRvmCurrent"
            )
        )
    }

    @Throws(RepoRefreshException::class)
    suspend fun runElrinexApplicationEntryQuery(scope: CoroutineDispatcher, farmId: String): Any? {
        // PaddockApplicationEntryQuery runs with this instance only.
        return withContext(scope, PaddockApplicationEntryQuery(db = this))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runElrinexQuery(scope: CoroutineDispatcher, farmId: String, aspireId: String): Any? {
        // PaddockQuery takes aspireId before farmId.
        return withContext(scope, PaddockQuery(db = this, aspireId, farmId))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runPaddockeditQuery(scope: CoroutineDispatcher, farmId: String): Any? {
        // PaddockEditQuery runs with this instance and the farm id.
        return withContext(scope, PaddockEditQuery(db = this, farmId))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runPhotoDocumentIdQuery(
        scope: CoroutineDispatcher,
        farmId: String,
        aspireId: String,
        aspectId: String,
    ): Any? {
        // PhotoDocumentIdQuery takes aspectId before aspireId.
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

        return withContext(scope) {
            // animalTreatmentQuery receives farmId, firstTrigger, isSick, aspireId and this
            // instance, in that order.
            animalTreatmentQuery(farmId, firstTrigger, isSick, aspireId, this@GetDataFromLocalDB)
        }
    }

    @Throws(RepoRefreshException::class)
    suspend fun runProductApplicationEntryQuery(
        scope: CoroutineDispatcher,
        farmId: String,
        aspireId: String,
        dateRanges: List<AccessDateRangeData>,
    ): List<Any?> {
        // The query fills this ref; the !! below throws NullPointerException if it was left null.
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

        // toList returns a copy of the filled list.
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
        // RecentAnimalTreatmentQuery takes aspireId before farmId.
        return withContext(
            scope, RecentAnimalTreatmentQuery(
                db = this, aspireId, farmId, dateRanges, isSick
            )
        )
    }

    /** The farm [farmId]'s active animal treatments of the statuses [statusList], latest first, at most [limit] (LoadTreatmentsCoroutine). */
    @Throws(RepoRefreshException::class)
    suspend fun loadTreatmentPage(scope: CoroutineDispatcher, farmId: String, limit: Int, statusList: List<String>): List<SObjectRecord> =
        withContext(scope) {
            // queries.loadTreatmentPage receives a template whose three %s placeholders it fills
            // from farmId and statusList; the limit is inserted here.
            val s = "Animal_Treatment__c"
            queries.loadTreatmentPage(this@GetDataFromLocalDB, "SELECT {$s:_soup} FROM {$s} WHERE {$s:Farm__r.Aspire_ID__c} = %s AND %s " +
                "AND {$s:Status__c} IN (%s) ORDER BY {$s:Treatment_Start_Date_Time__c} DESC LIMIT $limit", farmId, statusList)
        }

    @Throws(RepoRefreshException::class)
    suspend fun runRecentDrugAnimalTreatmentQuery(
        scope: CoroutineDispatcher,
        farmId: String,
        aspireId: String,
        dateRanges: List<AccessDateRangeData>,
    ): Any? {
        // RecentDrugAnimalTreatmentQuery takes aspireId before farmId.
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
        // AnimalTreatmentRefresh takes isSick second and thirdTrigger before secondTrigger.
        return withContext(
            scope, AnimalTreatmentRefresh(
                firstTrigger,
                isSick,
                thirdTrigger,
                secondTrigger,
                dateRanges,
                localDb = this,
                farmId,
                aspectId
            )
        )
    }

    @Throws(RepoRefreshException::class)
    suspend fun runRecentlyTreatmentQueryWHT(scope: CoroutineDispatcher, farmId: String): Any? {
        // RecentlyTreatmentQueryWHT runs with this instance and the farm id.
        return withContext(scope, RecentlyTreatmentQueryWHT(db = this, farmId))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runRecordEntryQuery(scope: CoroutineDispatcher, farmId: String): Any? {
        // RecordingPageEntryLoader is built with this instance and loaded in the new scope.
        return withContext(scope) { RecordingPageEntryLoader(db = this@GetDataFromLocalDB, farmId).load(this) }
    }

    @Throws(RepoRefreshException::class)
    suspend fun runRecordPageEntryFDRQuery(scope: CoroutineDispatcher, farmId: String): Any? {
        // RecordPageEntryFDRQuery runs with this instance and the farm id.
        return withContext(scope, RecordPageEntryFDRQuery(db = this, farmId))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runRecordPageEntryQuery(scope: CoroutineDispatcher, farmId: String, aspireId: String): Any? {
        // RecordPageEntryQuery takes farmId before aspireId.
        return withContext(scope, RecordPageEntryQuery(db = this, farmId, aspireId))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runRecordPageFDRQuery(scope: CoroutineDispatcher, farmId: String): Any? {
        // RecordPageFDRQuery runs with this instance and the farm id.
        return withContext(scope, RecordPageFDRQuery(db = this, farmId))
    }

    @Throws(RepoRefreshException::class)
    suspend fun runRecordPageQuery(scope: CoroutineDispatcher, farmId: String, aspireId: String): Any? {
        // RecordPageQuery takes aspireId before farmId.
        return withContext(scope, RecordPageQuery(db = this, aspireId, farmId))
    }


    /**
     * Builds the animal report: groups by mob from every report group, plus monthly counts of
     * groups by reviewDate. The arguments reach getAnimalReportsList by position: farmId is the
     * userId, aspireId and recordType are parsed as the from and to dates, and sickDiseased is
     * useGmt. Groups get no count.
     */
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

        val records = reportTreatments(
            scope,
            farmId,
            aspireId,
            recordType,
            sickDiseased,
            dateRanges,
            false
        )

        // Keeps groups whose reviewDate is before the last second of the current month.
        val natoList = records
            .filter {
                val record = it.records.first().second
                val treatment = record.sObject as TreatmentRecord

                val review = treatment.reviewDate ?: ""
                val reviewTime = DairyUtils.parseIsoDateTimeMillis(review)

                // Last second of the current month
                val lastDayEndOfMonth = Calendar.getInstance().apply {
                    // On 15 March this moves to 15 April, then 1 April 00:00:00, then one second
                    // back to 31 March 23:59:59.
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

        // Sorted with MultiSortComparator(2) before grouping; groupBy keeps encounter order, so
        // each mob's list keeps that order.
        val milkList = records
            .filter {
                val treatment = (it.records.first().second.sObject as TreatmentRecord)
                !treatment.groupName.isNullOrEmpty()
            }
            .sortedWith(MultiSortComparator(2))
            .groupBy { (((it.records.first().second.sObject as TreatmentRecord).groupName!!)) }
            .toMutableMap()

        // fallbackGroupName is used only when groupName is empty.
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

        // A name found both ways keeps only its groupName records.
        val reportsData = ReportsData()
        reportsData.byMob = milkList

        val groups = mutableListOf<Pair<String, Double>>()
        // Current system date
        val currentDate = Calendar.getInstance()

        // Date format
        val sdf = SimpleDateFormat("yyyy-MM")


        // Count reviewed records per month; records dated after now or undated get a blank key and are dropped
        val groupedByWhp: Map<String, List<SortKey>> = natoList
            .groupBy { item ->
                val treatment = item.records.first().second.sObject as TreatmentRecord
                // formatIsoToDate gives a date text whose leading yyyy-MM is parsed; its first
                // seven characters become the month key.
                val formattedDate = DairyUtils.formatIsoToDate(
                    treatment.reviewDate
                )

                // Parse date string into Date object; a treatment not yet completed has no return to vat
                // date and gets the blank key
                val date = sdf.parse(formattedDate.ifEmpty { return@groupBy "" })
                val recordDate = Calendar.getInstance().apply {
                    time = date
                }

                // Extract year/month from formatted date
                val recordYear = recordDate.get(Calendar.YEAR)
                val recordMonth = recordDate.get(Calendar.MONTH)

                // Same month rule as the other reports: on 15 March 2024, March 2024 is kept and
                // April 2024 gets the blank key.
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

        // Months are listed in the order they first appear among the kept groups.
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
        // SalesforceDocumentQuery runs with this instance, the farm id and date ranges.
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
        // SickAndMortalityQuery takes aspireId before farmId.
        return withContext(
            scope, SickAndMortalityQuery(
                aspireId,
                farmId,
                dateRanges,
                db = this
            )
        )
    }

    /*
     * This class is responsible for getting the Summary data from repository
     */

    @SuppressLint("SuspiciousIndentation")
    fun runSickQuery(farmId: String, accessDatesList: List<AccessDateRangeData>): SummarySection {
        // Builds the sick-animals summary from General treatments with a Sick outcome and an
        // observed date inside the ranges; animals with holding units are listed by them, the rest
        // by birth id.
        val getResult = try {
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
            // Parsing is not guarded, so one bad entry fails the call.
            val singleItem = JSONArray()
            val sObjectRecord: TreatmentRecord =
                parser.parse(singleItem.put((jsonArray.get(i) as JSONArray).get(0)).getJSONObject(0)).sObject as TreatmentRecord
            // A null or empty holdingUnits puts the birth id in the second list; a null birth id
            // is written as "null" by toString.
            if (sObjectRecord.holdingUnits.isNullOrEmpty()) {
                observedDateTimes.add(sObjectRecord.birthId.toString())
            } else {
                holdingUnits.add(sObjectRecord.holdingUnits.toString())
            }
            i++
        }
        // Manual de-duplication keeps the first occurrence of each unit.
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
        // Birth ids sort on three text parts defined in SortKeyExtractor.
        val list2 = filteredunitList2.toList()
            .sortedWith(
                compareBy(
                    SortKeyExtractor.TEXT_FIRST_PART_3,
                    SortKeyExtractor.TEXT_SECOND_PART_3,
                    SortKeyExtractor.TEXT_THIRD_PART_3
                )
            )
            .toList()
        val distinctList: MutableList<String> = ArrayList<String>()
        distinctList.addAll(list1)
        // Holding units come before birth ids in the listed names.
        distinctList.addAll(list2)
        val size = distinctList.size
        val isss = size.toString()
        // The heading is singular for one entry, plural for more and empty for none.
        return SummarySection(
            isss,
            if (size == 1) "Sick Animal Observed" else if (size > 1) "Sick Animals Observed" else "",
            distinctList, "", "", viewType = 1, groupSource = "sickCurrent"
        )
    }


    suspend fun runStoreStatus(
        defaultDisp: StateHolder<Any>?,
        defaultDispatcher: CoroutineDispatcher, ) {
        // StoreStatusBlock runs with this instance and the holder.
        withContext(defaultDispatcher, StoreStatusBlock(this, defaultDisp))
    }

    suspend fun runSummaryPageQuery(
        defaultDispatcher: CoroutineDispatcher,
        farmId: String ,
        dateRange: String,
        result: StateHolder<Any?>?
        ) {
        // SummaryPageBlock takes the result holder first.
        withContext(
            defaultDispatcher,
            SummaryPageBlock(result ,this, farmId,dateRange)
        )
    }

    /**
     * Builds the return-to-vat summary from the farm's Withholding and Treating groups. Each
     * Withholding group's unit is its holding units, or its birth id when it has none. The latest
     * end date among that unit's Treating and Withholding groups and its own decides whether it is
     * overdue. There are two sections: overdue units first, then the rest.
     */
    @SuppressLint("SuspiciousIndentation")
    fun runToDoReturnToVatQuery(farmId: String, accessDatesList: List<AccessDateRangeData>, isforOverDue: Boolean): List<SummarySection> {
        var isForHoldingList = false
        var query = SqlClauseBuilder.buildAccessClause(farmId, accessDatesList, null)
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
        val treatmentListPair = getAllTreatmentsFromQuery(jsonArray1)
        // Status is read from the first dose's treatment, and only an exact "Withholding" is kept.
        val witholdList: MutableList<SortKey> = ArrayList()
        for (item in treatmentListPair) {
            val status = (item.doses.first().first as SObjectRecord).sObject as TreatmentRecord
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
            // isForHoldingList is set here for a unit taken from holding units and reset to false
            // at the end of every pass, in each of the four branches below, so the next group
            // starts from false.
            val uniqueUnit = if (!treatment.holdingUnits.isNullOrEmpty()) {
                isForHoldingList = true
                treatment.holdingUnits ?: ""
            } else {
                treatment.birthId ?: ""
            }
            // withHoldingList collects the Treating groups with the same unit, compared with exact
            // case.
            withHoldingList = ArrayList<SortKey>()
            for (item1 in treatingsortedList) {
                val recordLookup = (item1.doses.first().first as SObjectRecord).sObject as TreatmentRecord
                if (isForHoldingList) {
                    if (recordLookup.holdingUnits.equals(uniqueUnit, false)) {
                        withHoldingList.add(item1)
                    }
                } else if (recordLookup.birthId.equals(uniqueUnit, false)) {
                    withHoldingList.add(item1)
                }
            }
            // Fill in a missing end date-time on matching treating records from their dose schedule
            for (recordLookup11 in withHoldingList) {
                val dose = (recordLookup11.doses.first().first as SObjectRecord).sObject as TreatmentRecord
                // A missing isoDateTime is computed from the schedule and formatted with java.time
                // in the device zone; a formatting failure stores "".
                if (dose.isoDateTime.isNullOrEmpty()) {
                    val subList = ArrayList<SObjectRecord>(recordLookup11.doses.size)
                    for (entry in recordLookup11.doses) {
                        subList.add(entry.first as SObjectRecord)
                    }
                    val treatmentsList = WithholdingCalculator.expandTreatments(subList)
                    val doseRecord = (recordLookup11.doses.first().first as SObjectRecord).sObject as TreatmentRecord
                    val doses = treatmentsList.last()
                    val computeEndFromMetrics = WithholdingCalculator.instanceA.computeEndFromMetrics(doses, recordLookup11.record?.sObject as Diagnostic?)
                    var isodate: String
                    try {
                        val instant: java.time.Instant = java.time.Instant.ofEpochMilli(computeEndFromMetrics)
                        val zoneId: java.time.ZoneId =
                            java.time.ZoneId.of(TimeZone.getDefault().id)
                        val zonedDateTime: java.time.ZonedDateTime =
                            java.time.ZonedDateTime.ofInstant(instant, zoneId)
                        val formatter: java.time.format.DateTimeFormatter =
                            java.time.format.DateTimeFormatter.ofPattern(
                                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                            )
                        isodate = formatter.format(zonedDateTime)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isodate = ""
                    }
                    doseRecord.isoDateTime = isodate
                }
            }
            // treatingList1 collects the Withholding groups with the same unit, including the
            // current one.
            treatingList1 = ArrayList<SortKey>()
            for (item1 in withholdingList) {
                val rec = (item1.doses.first().first as SObjectRecord).sObject as TreatmentRecord
                if (isForHoldingList) {
                    if (rec.holdingUnits.equals(uniqueUnit, false)) {
                        treatingList1.add(item1)
                    }
                } else if (rec.birthId.equals(uniqueUnit, false)) {
                    treatingList1.add(item1)
                }
            }
            try {
                val treatment1 = (currentItem.doses.first().first as SObjectRecord).sObject as TreatmentRecord
                // The current group's own end is filled the same way when missing.
                if (treatment1.isoDateTime.isNullOrEmpty()) {
                    val recordsTreatment = ArrayList<SObjectRecord>(currentItem.doses.size)
                    for (entry in currentItem.doses) {
                        recordsTreatment.add(entry.first as SObjectRecord)
                    }
                    val expanded = WithholdingCalculator.expandTreatments(recordsTreatment)
                    val isoTreat = (currentItem.doses.first().first as SObjectRecord).sObject as TreatmentRecord
                    val doses1 = expanded.last()
                    val dueEpoch = WithholdingCalculator.instanceA.computeEndFromMetrics(doses1, currentItem.record?.sObject as Diagnostic?)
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
                // Starting from Long.MIN_VALUE means any parsed value, even -1, replaces it.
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
            // If Treating ends 12 June, Withholding 10 June and the group's own date is 11 June,
            // 12 June is kept as the latest of the three.
            if (latestWitholdingDate > latestTreatingDate) {
                if (latestWitholdingDate > latestPopuoutisoTime) {
                    latestPopuoutisoTime = latestWitholdingDate
                }
            } else if (latestTreatingDate > latestPopuoutisoTime) {
                latestPopuoutisoTime = latestTreatingDate
            }
            // No readable date leaves 0 or -1, which is replaced by the current time from ratingD.
            if (latestPopuoutisoTime == (-1).toLong() || latestPopuoutisoTime == 0L) {
                latestPopuoutisoTime = ratingD.getTimeInMillis()
            }
            val curEpoch = java.util.Calendar.getInstance()
            curEpoch.setTimeInMillis(latestPopuoutisoTime)
            curEpoch.set(java.util.Calendar.MILLISECOND, 0)
            curEpoch.set(java.util.Calendar.SECOND, 0)
            curEpoch.set(java.util.Calendar.MINUTE, 0)
            curEpoch.set(java.util.Calendar.HOUR_OF_DAY, 0)
            // overDueCount grows per group before de-duplication, so two groups of one unit count
            // twice toward the tag.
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
        // Holding-unit pairs sort with MultiSortComparator(5); birth-id pairs sort on three
        // SortKeyExtractor parts.
        val withHoldingListSorted: List<Pair<String, Long>> = stringsHolding
            .sortedWith(MultiSortComparator(5))
            .toList()
        val withHoldingListSortedDateIssue: List<Pair<String, Long>> = stringsDate
            .sortedWith(
                compareBy(
                    SortKeyExtractor.ENTRY_SECOND_PART,
                    SortKeyExtractor.ENTRY_THIRD_PART,
                    SortKeyExtractor.ENTRY_FIRST_PART_2
                )
            )
            .toList()
        val treatingListWithHoldingListSorted: List<Pair<String, Long>> = itemsStringsHolding
            .sortedWith(MultiSortComparator(6))
            .toList()
        val treatingListWithHoldingListSortedDateIssue: List<Pair<String, Long>> = itemsStringsDate
            .sortedWith(
                compareBy(
                    SortKeyExtractor.ENTRY_SECOND_PART_2,
                    SortKeyExtractor.ENTRY_THIRD_PART_2,
                    SortKeyExtractor.ENTRY_FIRST_PART
                )
            )
            .toList()
        // Each list is reduced to unique names, keeping the first after sorting; holding units
        // precede birth ids within each section.
        val distinctList: MutableList<String> = ArrayList()
        val toreturn1 = ArrayList<String>(withHoldingListSorted.size)
        for (item3 in withHoldingListSorted) {
            toreturn1.add(item3.first)
        }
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
        // The overdue section's tag uses overDueCount, not the de-duplicated size.
        val withHoldingSection = SummarySection(
            animalscount,
            if (i == 1) "Animal to Return to Vat" else if (i > 1) "Animals to Return to Vat" else "",
            distinctList,
            if (overDueCount > 0) (if (overDueCount == 1) "ANIMAL OVERDUE" else "ANIMALS OVERDUE") else "", "",
            viewType = 0, groupSource = "atWithhold"
        )
        val treatingSection =
            SummarySection(curStr, if (dope == 1) "Animal to Return to Vat" else if (dope > 1) "Animals to Return to Vat" else "" ,returnToList, "", "", viewType = 0, groupSource = "atWithhold")
        summarySections.add(withHoldingSection)
        summarySections.add(treatingSection)
        return summarySections
    }

    @SuppressLint("SuspiciousIndentation")
    suspend fun runTreatmentsCountQuery(
        farmId: String,
        accessDatesList: List<AccessDateRangeData>
    ): Long {
        // In August 2024 the cut-off is "2023-05-31T11:00:00.000+0000", and in March 2024 it is
        // "2022-05-31T11:00:00.000+0000"; month indices 5 and 4 are June and May.
        val cutoffCal: java.util.Calendar = java.util.Calendar.getInstance()
        cutoffCal.add(java.util.Calendar.YEAR, -1)
        if (cutoffCal.get(java.util.Calendar.MONTH) < 5) {
            cutoffCal.add(java.util.Calendar.YEAR, -1)
        }
        cutoffCal.set(java.util.Calendar.MONTH, 4)
        cutoffCal.set(java.util.Calendar.DAY_OF_MONTH, cutoffCal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH))
        val sdf: java.text.SimpleDateFormat = java.text.SimpleDateFormat("yyyy-MM-dd")
        val cutoff: String =
            sdf.format(cutoffCal.getTimeInMillis()) + "T11:00:00.000+0000"

        // '4000-12-30' is compared as text, so every ISO date before the year 4000 passes the
        // upper bound. Counts exclude end-of-life and Dried Off statuses and need a
        // Drug_Name_DD_App__c.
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
        // A COUNT query returns exactly one row, so row 0 column 0 exists; its value is cast
        // straight to Long.
        return (jsonArray.get(0) as JSONArray).get(0) as Long
    }

    suspend fun syncSalesDocumenRecords(
        defaultDispatcher: CoroutineDispatcher, result: StateHolder<Any?>,
        farmId: String, animalIds: List<String>) {
        // SyncSalesBlock receives the dispatcher too, along with the farm, animal ids and holder.
        withContext(
            defaultDispatcher,
            SyncSalesBlock(this, defaultDispatcher, farmId, animalIds, result)
        )
    }

    suspend fun runPhotoDocumentIdQuery(defaultDispatcher: CoroutineDispatcher,
        farmId: String): Any? {
      // PhotoIdBlock runs with this instance and the farm id.
      return  withContext(
            defaultDispatcher,
            PhotoIdBlock(this, farmId)
        )
    }

    // Members that GetDataFromLocalDB.9.kt (another version) declares, rebuilt from what their
    // callers need (localdb)
    /** The stored diagnosis with the org or local id [diagnosticId], or null. */
    fun getDiagnosticsById(diagnosticId: String): Diagnostic? {
        if (!store.hasSoup("Diagnosis__c")) return null
        // Lookup is on the exact Id value; a negative entry id means no such entry.
        val entryId = store.lookupSoupEntryId("Diagnosis__c", "Id", diagnosticId)
        if (entryId < 0) return null
        // The first element of retrieve's array is the entry; the parse is not guarded.
        return Diagnostic.PARSER.parse(store.retrieve("Diagnosis__c", entryId).getJSONObject(0)).sObject as Diagnostic
    }

    /**
     * The fields of the object whose describe the metadata soup [objectName] holds (such as RensaTorMeta, the
     * sales documents' describe), each with its pick list as gson reads it, into [pickListState]; empty until
     * that sync has run.
     */
    suspend fun fetchPickListValues(pickListState: MutableState<List<FieldsItem>>, objectName: String) = withContext(Dispatchers.IO) {
        // The state stays untouched when there is no soup, no entry or no fields array.
        if (!store.hasSoup(objectName)) return@withContext
        // Page size 1 means only the first entry of the soup is read.
        val rows = store.query(com.salesforce.androidsdk.smartstore.store.QuerySpec.buildSmartQuerySpec("SELECT {$objectName:_soup} FROM {$objectName}", 1), 0)
        if (rows.length() == 0) return@withContext
        val fields = rows.getJSONArray(0).getJSONObject(0).optJSONArray("fields") ?: return@withContext
        val gson = com.google.gson.Gson()
        // Each field object is turned back into text and read by Gson into a FieldsItem.
        pickListState.value = (0 until fields.length()).map { gson.fromJson(fields.getJSONObject(it).toString(), FieldsItem::class.java) }
    }

    /**
     * The animal treatment page (loadTreatmentDetails): the groups of the farm's general treatments of
     * the diagnosis [diagnosticsId], or when none is given, the treating and withholding ones of the
     * animal [animalId] (ear tag or birth id), each with its doses.
     */
    fun runTreatmentPageQuery(farmId: String, accessDates: List<AccessDateRangeData>, diagnosticsId: String?, animalId: String?): List<SortKey> {
        // With a diagnosticsId the query takes every General treatment of that diagnosis, whatever
        // its status. Without one it takes the animal's Treating and Withholding treatments by
        // animal or birth id. Values go through SmartStore.quote, and store errors propagate
        // without wrapping.
        var query = SqlClauseBuilder.buildAccessClause(farmId, accessDates, "General")
        query += if (!diagnosticsId.isNullOrEmpty()) {
            "AND at.{Animal_Treatment__c:Diagnosis__c} = ${SmartStore.quote(diagnosticsId)} "
        } else {
            // A null animalId is quoted as an empty string.
            val animal = SmartStore.quote(animalId.orEmpty())
            "AND (at.{Animal_Treatment__c:Animal_ID__c} = $animal OR at.{Animal_Treatment__c:Birth_ID__c} = $animal) " +
                "AND (at.{Animal_Treatment__c:Status__c} = 'Treating' OR at.{Animal_Treatment__c:Status__c} = 'Withholding') "
        }
        // Latest modified first, grouped by getAllTreatmentsFromQuery.
        return getAllTreatmentsFromQuery(store.query(StoreQuery(query + "ORDER BY at.{Animal_Treatment__c:LastModifiedDate} desc", 10000), 0))
    }

    // ldC (GetDataFromLocalDB to-do lists and app files): the names these members read.
    /** The place in the day of a to-do group's due time (toSortByHours). */
    private fun treatmentOrder(item: SortKey): Int = toSortByHours(item.dueTime)

    /** The application's context, whose files folder holds the app's downloaded documents. */
    private val appContext: android.content.Context get() = app.compose.support.ComposeUtils.getAppContext()

    /** The treatment groups of the reports (getAnimalReportsList), read on [dispatcher]. */
    private suspend fun reportTreatments(
        dispatcher: CoroutineDispatcher, userId: String, from: String, to: String, useGmt: Boolean,
        dateRanges: List<AccessDateRangeData>, groupEnabled: Boolean, addCountFlag: Boolean = false,
    ): List<SortKey> = withContext(dispatcher) { getAnimalReportsList(userId, from, to, useGmt, dateRanges, groupEnabled, addCountFlag) }

    /**
     * The product condition of the land report of [type] (as runLandReportsListsQuery narrows it,
     * without its date bounds), for the count of the farm's entries of that report when the dated
     * report is empty.
     */
    private fun getLAQuery(farmId: String, type: Int, conditions: List<AccessDateRangeData>): String = when (type) {
        // Same product conditions as runLaCountQuery and runLandReportsListsQuery, for types 0 to
        // 3; other types give an empty condition.
        0 -> " AND ap.{Agricultural_Product__c:RecordType.Name} = 'Feed Product' AND ap.{Agricultural_Product__c:Category__c} = 'Grazed' AND ( (ap.{Agricultural_Product__c:Type__c} = 'Global' AND ap.{Agricultural_Product__c:Manufacturer__c} = 'Grown on Farm') OR (ap.{Agricultural_Product__c:Type__c} = 'Custom' AND ap.{Agricultural_Product__c:Manufacturer__c} = 'Custom Products') ) "
        1 -> " AND ap.{Agricultural_Product__c:RecordType.Name}='Feed Product' AND ap.{Agricultural_Product__c:Category__c}='Harvested and Stored' AND ( (ap.{Agricultural_Product__c:Type__c}='Global' AND ap.{Agricultural_Product__c:Manufacturer__c} = 'Grown on Farm') OR NOT (ap.{Agricultural_Product__c:Type__c}='Custom' AND ap.{Agricultural_Product__c:Manufacturer__c} = 'Grown on Farm') ) "
        2 -> " AND ap.{Agricultural_Product__c:RecordType.Name}='Feed Product' AND ap.{Agricultural_Product__c:Manufacturer__c}='Brought onto Farm' AND ap.{Agricultural_Product__c:Type__c}='Global' "
        3 -> " AND ap.{Agricultural_Product__c:RecordType.Name}='Fertiliser Product' AND (not ap.{Agricultural_Product__c:Sub_Type__c}='Effluent' ) "
        else -> ""
    }
}
