package com.application.dairy.diary.login.repo

import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import cp.i_2
import cp.s_2
import app.dairy.util.DairyUtils
import exceptions.RepoRefreshException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.land.AgriProductRequest
import app.land.FeedApplication
import land.ProductApplication
import org.json.JSONArray
import parsers.collectParsedRecords
import java.util.TimeZone

// Reads records from the local SmartStore soups and maps them to app models.
class GetDataFromLocalDB(val store: s_2) {

    fun fetchDeadAnimalsById(
        farmFilterByID: String,
        dateRangeData: MutableList<AccessDateRangeData>,
        filterByID: String
    ): String {
        val SOUP_ANIMAL_TREATMENT = "Animal_Treatment__c"
        val dateFormatter = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000")
        // The window starts at the beginning of the season before the current one, in Auckland
        // time. In March the year goes back two, in August only one. Either way it lands on 1
        // June, and one second earlier gives 31 May 23:59:59 local time.
        val calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Pacific/Auckland"));
        calendar.add(java.util.Calendar.YEAR, -1)
        if (calendar[java.util.Calendar.MONTH] < 5) {
            calendar.add(java.util.Calendar.YEAR, -1)
        }
        calendar[java.util.Calendar.MONTH] = 5
        calendar[java.util.Calendar.DAY_OF_MONTH] =
            calendar.getActualMinimum(java.util.Calendar.DAY_OF_MONTH)
        calendar.add(java.util.Calendar.SECOND, -1)
        // The pattern hard-codes "+0000", so the formatter must be in UTC before it formats.
        // Otherwise the printed offset would not match the printed time.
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
        // COALESCE keeps rows with a null source. A bare NOT LIKE on NULL would drop them. Only
        // the listed outcome statuses count as a death.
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
        for (i in 0 until json.length()) {
            val mainObject = json.get(i) as JSONArray
            var IDBirth: String = ""

            if (!mainObject.isNull(0)) IDBirth = mainObject.get(0).toString()

            deadID.add(IDBirth)
        }

        // Throws NoSuchElementException when no row matches. filterDeadAnimals catches this and
        // treats it as no death. A null max gives "" here.
        return deadID.first()
    }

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
        // Future-dated applications are left out unless the annual feed is being calculated. A row
        // passes when either date field is not after now. The trailing space lets the next AND
        // join cleanly; the empty branch relies on the space before it.
        val maxDateQuery = if (!isCalculatedAnnualFeed) {
            "AND ({$SOUP_FEED_APPLICATION:Application_Date_Time__c} <= '${DairyUtils.currentTimestampIso()}' " +
                    "or {$SOUP_FEED_APPLICATION:Date__c} <= '${DairyUtils.currentTimestampIso()}' ) "
        } else {
            ""
        }
        // single quotes are doubled so the id stays inside its SQL literal
        val farmId = farmFilterByID.replace("'", "''")
        val query =
            "SELECT {$SOUP_FEED_APPLICATION:_soup}  FROM {$SOUP_FEED_APPLICATION} WHERE {$SOUP_FEED_APPLICATION:Farm__r.Aspire_ID__c} = '$farmId'  $dateFilterQuery" +
                " AND {$SOUP_FEED_APPLICATION:Active__c} = 'true' AND ({$SOUP_FEED_APPLICATION:__locally_deleted__}='false' OR {$SOUP_FEED_APPLICATION:__locally_deleted__} IS NULL) " +
                "${maxDateQuery}AND {$SOUP_FEED_APPLICATION:RecordType.Name} = 'Feed Application' "
        // Any store failure is rethrown as RepoRefreshException with the cause kept.
        val json = try {
            store.q(i_2(query, 10000), 0)
        } catch (e: Exception) {
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }
        // Each result row is a JSONArray whose first column is the whole soup entry.
        val soupRecords = JSONArray()
        for (i in 0 until json.length()) {
            soupRecords.put((json.get(i) as JSONArray).get(0))
        }
        val parsedResults = ArrayList<Result<Any?>>()
        for (i in 0 until soupRecords.length()) {
            val jsonObject = soupRecords.getJSONObject(i)
            // A record that fails to parse becomes a failed Result rather than an exception. One
            // bad entry therefore cannot abort the loop; handling is left to collectParsedRecords.
            parsedResults.add(runCatching { FeedApplication.parse(jsonObject) })
        }
        val result = collectParsedRecords(parsedResults)
        val feedApplicationSObjects = result.records.map { it.`object` as FeedApplication }
        return feedApplicationSObjects
    }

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

        // The second selected column is never read; only column 0 is parsed. Three record types
        // are excluded by name, leaving every other type.
        var query =
            "SELECT {$SOUP_FEED_APPLICATION:_soup} , IFNULL({$SOUP_FEED_APPLICATION:Application_Date_Time__c},{$SOUP_FEED_APPLICATION:Date__c}) " + "FROM {$SOUP_FEED_APPLICATION} WHERE {$SOUP_FEED_APPLICATION:Farm__r.Aspire_ID__c} = '$farmId'  $dateFilterQuery AND {$SOUP_FEED_APPLICATION:Active__c} = 'true' AND ({$SOUP_FEED_APPLICATION:__locally_deleted__}='false' OR {$SOUP_FEED_APPLICATION:__locally_deleted__} IS NULL) AND ({$SOUP_FEED_APPLICATION:Application_Date_Time__c} <= '${DairyUtils.currentTimestampIso()}' or {$SOUP_FEED_APPLICATION:Date__c} <= '${DairyUtils.currentTimestampIso()}' ) AND {$SOUP_FEED_APPLICATION:RecordType.Name} != 'Miscellaneous Agricultural Application' AND {$SOUP_FEED_APPLICATION:RecordType.Name} != 'Feed Application' AND {$SOUP_FEED_APPLICATION:RecordType.Name} != 'Agrichemical Application' "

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
            // As above, a bad record is captured, not thrown.
            parsedResults.add(runCatching { FeedApplication.parse(jsonObject) })
        }
        val result = collectParsedRecords(parsedResults)
        val nonFeedApplicationSObjects = result.records.map { it.`object` as FeedApplication }
        return nonFeedApplicationSObjects
    }

    fun fetchProductApplication(FeedApplicationIdList: MutableList<FeedApplication>): List<ProductApplication> {
        // Duplicate ids are dropped so each appears once in the IN list.
        var applicationId = FeedApplicationIdList.map { it.applicationId }.distinct()
        val idInString = applicationId.joinToString(",", transform = { "'${it}'" })

        val idInStringForGUID =
            FeedApplicationIdList.map { it.externalGuid }.distinct().joinToString(",", transform = { "'${it}'" })

        // Stops before querying, since an empty IN () list would not be valid SQL.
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
            // Parse failures are collected, not thrown.
            parsedResults.add(runCatching { ProductApplication.parse(jsonObject) })
        }
        val result = collectParsedRecords(parsedResults)
        val productApplicationSObjects = result.records.map { it.`object` as ProductApplication }
        return productApplicationSObjects
    }

    fun fetchProducts(
        productApplication: MutableList<ProductApplication>,
        extraFilter: String?=""
    ): List<AgriProductRequest> {
        var productId = productApplication.map { it.productId }.distinct()
        val idInString = productId.joinToString(",", transform = { "'${it}'" })

        // A record without a json, or without External_GUID__c, adds '' to the list instead of
        // failing the whole lookup.
        val externalGUId = productApplication.map { it.json?.let { json ->
            try {
            json.get("External_GUID__c").toString()
            } catch (e: Exception) {
                ""
            }
        } ?: "" }.distinct().joinToString(",", transform = { "'${it}'" })

        // AgriProductRequest
        val SOUP_AGRICULTURAL_PRODUCT = "Agricultural_Product__c"

        // extraFilter is appended raw after the closing bracket. It must start with its own
        // connector, such as AND. Null and empty both give the base query.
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
            // Parse failures are collected, not thrown.
            parsedResults.add(runCatching { AgriProductRequest.parse(jsonObject) })
        }
        val result = collectParsedRecords(parsedResults)
        val productSObjects = result.records.map { it.`object` as AgriProductRequest }
        return productSObjects
    }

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
        // With the check off, the store is never queried.
        if (!checkDeadAnimals) return@withContext false
        // an animal without a recorded death has no row, so the lookup has nothing to return
        val deathDate = runCatching {
            // Any failure, including no matching row, falls back to "". That reads as not dead
            // rather than as an error.
            fetchDeadAnimalsById(farmFilterByID, dateRangeData, filterByID)
        }.getOrDefault("")
        when {
            deathDate.isEmpty() -> false
            ignoreRecordDate -> true
            // Both values are compared as text, so both must share one ISO layout for text order
            // to match time order. take(10) keeps only yyyy-MM-dd, so a death later on the
            // record's own day still counts.
            includeSameDay -> deathDate.take(10) <= recordDate.take(10)
            else -> deathDate < recordDate
        }
    }

}
