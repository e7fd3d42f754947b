package com.application.dairy.diary.login.repo

import app.land.FeedApplication
import app.land.ElrinexApplication
import block.Item
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager
import cp.i_2
import errors.RepoRefreshException
import io.a_2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONArray
import sobject.SObjectRecord
import app.dairy.util2.AppUtils

open class GetDataFromLocalDB(userAccount: a_2) {
    val store = MobileSyncSDKManager.J().I("smartstore", userAccount)

    /**
     * Doubles single quotes so values can sit inside quoted SQL string literals. Every value
     * interpolated in this class goes through here.
     */
    private fun escapeSql(value: String): String = value.replace("'", "''")

    private fun fetchDeadAnimals(accId: String, selectedDate: List<AccessDateRangeData>) : String {
        // Cut-off is one second before 1 June of the previous June-to-May year, in NZ time
        val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000")
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Pacific/Auckland"))
        calendar.add(Calendar.YEAR, -1)
        // Example: on 15 March 2025 the year steps back twice and lands in June 2023. On 15 August
        // 2025 it steps back once and lands in June 2024.
        if (calendar.get(Calendar.MONTH) < Calendar.JUNE) {
            calendar.add(Calendar.YEAR, -1)
        }
        // Only the month and day are set, so the time of day still comes from the current clock.
        calendar.set(Calendar.MONTH, Calendar.JUNE) // move to 1 June
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        calendar.add(Calendar.SECOND, -1)
        // The pattern writes "+0000" as literal text, so the formatter must run in UTC for that
        // offset to be true. The calendar stays in Auckland time for the month arithmetic.
        fmt.timeZone = TimeZone.getTimeZone("UTC")
        // The bound is compared as text, so it relies on stored start times using this same UTC
        // format.
        val animalTreatmentDateStr = "(at.{Animal_Treatment__c:Treatment_Start_Date_Time__c} >= " +
                "\'${fmt.format(calendar.time)}\')"

        // This fragment sits between two AND clauses, so it must be empty, or begin with AND and
        // end with a space.
        val dateRanges =
            DataManagerUtil.accessDateRangeQuery("at.{Animal_Treatment__c:Treatment_Start_Date_Time__c}", selectedDate, true)

        // COALESCE keeps rows with a null source system, which NOT LIKE on NULL would drop. A null
        // deleted flag counts as not deleted. Grouping gives one row per animal and birth ID, with
        // the latest outcome date.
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

        // Only the SQL text is returned. The caller runs it.
        return animalTreatmentQueryStr

    }

    private fun fetchBlocks(accId: String, unCapturableBlockId: String = "", unCapturableBlockGuid: String = "", isLVAgri730:Boolean = false): List<Item> {
        // Setting isLVAgri730 drops the active filter, so inactive blocks are included.
        val nonAgri730ActiveStr = if(!isLVAgri730) {
            "AND {Block__c:Active__c} = 'true' "
        } else ""

        // The "local" check is case-sensitive. When both the id and the GUID are empty, no block
        // filter is added and every block of the farm is returned.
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
        val results = try {
            store.q(querySpec, 0)
        } catch (e: Exception) {
            // Any failure from the store surfaces as RepoRefreshException, with the original
            // exception as its cause.
            throw RepoRefreshException("Failed to refresh the repo objects list. " +
                    "The objects list may be out of date with SmartStore.", e)
        }

        // convert JSON to its object representation
        val rows = JSONArray()
        for (i in 0 until results.length()) {
            // Each result row is an array of the selected columns. The soup is the only column, at
            // index 0.
            rows.put((results.get(i) as JSONArray).get(0))
        }
        val parsed = ArrayList<Result<SObjectRecord>>()
        for (i in 0 until rows.length()) {
            val jsonObject = rows.getJSONObject(i)
            // runCatching stops one record that fails to parse from aborting the whole list. The
            // failure is kept in the Result instead.
            parsed.add(runCatching { Item.PARSER.parse(jsonObject) })
        }
        val arr = AppUtils.partitionResults(parsed).records
        // The cast relies on Item.PARSER producing Item records.
        return arr.map { it.sObject as Item }
    }

    /**
     * Unlike fetchBlocks, there is no Active filter here, so inactive blocks are returned too.
     */
    fun fetchBlocksForLV(accId: String): List<Item> {
        val queryStr = "SELECT {Block__c:_soup} FROM {Block__c} " +
                "WHERE {Block__c:Farm__r.Aspire_ID__c} = " +
                "'${escapeSql(accId)}' "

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
        val arr = AppUtils.partitionResults(parsed).records

        val sqliteBlockList: List<Item> = arr.map {
            it.sObject as Item
        }
        return sqliteBlockList
    }

    /**
     * Returns only active blocks whose area type is not Support Land.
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
        val arr = AppUtils.partitionResults(parsed).records

        return arr.map {
            it.sObject as Item
        }
    }

    /**
     * A null selectedBlock or sfId is interpolated as the text 'null'.
     */
    fun fetchBlockApplications(blocks : List<FeedApplication>, selectedBlock:Item? = null, isWhereSelected:Boolean = false): List<ElrinexApplication> {
        val blockApplicationSql: String
        if(isWhereSelected){
            blockApplicationSql = "SELECT {Application_to_Block__c:_soup} FROM {Application_to_Block__c} " +
                    "WHERE {Application_to_Block__c:Block__c} = '${escapeSql("${selectedBlock?.sfId}")}' and {Application_to_Block__c:Active__c} != 'false' and ({Application_to_Block__c:__locally_deleted__} = 'false' OR {Application_to_Block__c:__locally_deleted__} IS NULL) "
        }else{
            // Through the string template, null ids and GUIDs become the quoted text 'null'.
            val applicationIds = blocks.map { it.sfId }.toList().map { "'${escapeSql("$it")}'" }.joinToString(",")
            val applicationGIDs = blocks.map{ it.externalGUID }.toList().map { "'${escapeSql("$it")}'" }.joinToString(",")
            // With no applications, nothing is queried and an empty list is returned.
            if(blocks.isEmpty()){
                return listOf()
            }else{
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
            parsed.add(runCatching { ElrinexApplication.PARSER.parse(jsonObject) })
        }
        val arr = AppUtils.partitionResults(parsed).records


        return arr.map {
            it.sObject as ElrinexApplication
        }
    }


    fun fetchAgriApplications(accId: String, selectedDate: List<AccessDateRangeData>, unCapturedBlockApplication : List<ElrinexApplication>): List<FeedApplication> {
        // Falls back to Date__c when Application_Date_Time__c is null.
        val appWoDate = "IFNULL ({Agrichemical_Application__c:Application_Date_Time__c}, {Agrichemical_Application__c:Date__c}) "

        val dateRanges = DataManagerUtil.accessDateRangeQuery(appWoDate, selectedDate)

        // Unlike fetchBlockApplications, there is no early return for an empty list, so both IN
        // lists are then empty.
        val unCapturableApplicationIds = unCapturedBlockApplication.map { it.applicationId }.toList().joinToString(",") { "'${escapeSql("$it")}'" }
        // A missing rawJson or a missing GUID key yields an empty string, so '' goes into the GUID
        // list.
        val unCapturableApplicationGIDs = unCapturedBlockApplication.map {
            val json = it.rawJson
            if (json != null) {
                try {
                    json.get("External_GUID__c").toString()
                } catch (e: Exception) {
                    ""
                }
            } else ""
        }.toList().joinToString(",") { "'${escapeSql(it)}'" }
        // In ascending order, rows with a null Application_Date_Time__c come first. Ties are then
        // broken on Date__c.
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
     * The SQL runs exactly as given, with no escaping. It must select one soup column, because
     * rows are unpacked from index 0.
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
        val arr = AppUtils.partitionResults(parsed).records

        return arr.map {
            it.sObject as FeedApplication
        }
    }

}
