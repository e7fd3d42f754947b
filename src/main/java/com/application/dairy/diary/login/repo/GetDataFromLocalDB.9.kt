/*
 * Reads records from the local smartStore with SmartSQL queries and places the results in Compose
 * MutableState holders. It also counts the product groups for a land-application chart. Most fetch
 * methods switch to the caller's dispatcher with withContext and build a QuerySpec with page size
 * 10000. They then read page 0 and publish one of three things: the raw rows, the soup JSON object
 * in each row's first column, or a filtered list. Report methods pass the query through
 * selectFarms and then employeeQAGs or employeeLists, whose callback writes or filters the rows.
 * fetchFilteredDruglist and getElrinexHistory add to a map the state already holds, so that map
 * must be in place before they run, except when fetchFilteredDruglist receives index "0".
 */
package com.application.dairy.diary.login.repo

import android.annotation.SuppressLint
import android.util.Log

import androidx.compose.runtime.MutableState

import com.application.dairy.diary.utils.AccessDateRangeData
import com.salesforce.androidsdk.smartstore.store.QuerySpec

import dbquery.QueryException

import dbresult.QueryResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import app.land.AllaLix

import org.json.JSONArray

import sobject.SObjectRecord

import treatment.TreatmentRecord

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * listOfFarmContainer is written by getFarmsWithoutGroupingFromSmartStore and acts as a farm cache
 * between calls.
 */
open class GetDataFromLocalDB {

    // Splits every land application into one entry per product and returns how many
    // product groups the chart shows.
    fun computeCharts(
        landApplications: List<AllaLix>,
        mode: Int
    ): Int {
        // Any exception from parsing or from the AllaLix calculations makes the whole call return
        // 0 rather than a partial count.
        try {
            // The LinkedHashMap keeps product names in the order they are first met; each value
            // collects one single-product AllaLix for every application that used that product.
            val stringMapNew =
                LinkedHashMap<String, MutableList<AllaLix>>()
            val listProductRequest: MutableList<Pair<String, Double>> = ArrayList()

            landApplications.forEach {
                it.products.forEach { product ->
                    val productName = product.second.productName ?: ""
                    // Mode 3 derives tonnes from the covered area and updates the application in
                    // place. Every other mode takes the product's quantity, else its amount, and
                    // text that does not parse counts as 0.0.
                    val applicationChemical = when (mode) {
                        3 -> {
                            // areaCovered must be refreshed before the rate line reads it.
                            it.areaCovered = it.calculateAreaCovered()
                            // Worked case for "Rate": areaCovered 20 and rate "50" give 20 * 50 /
                            // 1000 = 1.0 tonne, and 1.0 is returned whatever the unit. Any type
                            // other than Rate or Amount counts as 0.0.
                            val meas = when (product.first.type) {
                                "Rate" -> {
                                    //rate
                                    val rate = (it.areaCovered * (product.first.rate?.toDoubleOrNull() ?: 0.0)) / 1000
                                    // A unit other than tonnes stores the amount scaled by 1000
                                    product.first.amount =
                                        (if (!product.first.unit.isNullOrEmpty() && !product.first.unit.equals(
                                                "Tonnes (T)", false
                                            )
                                        ) {
                                            // With unit "kg", the 1.0 tonne above is stored as
                                            // amount "1000.0". equals is called with ignoreCase
                                            // false, so a lower-case "tonnes (t)" also takes this
                                            // branch.
                                            1000 * rate
                                        } else {
                                            // With no unit, the unit is set to tonnes and the
                                            // amount stored is "1.0".
                                            product.first.unit = "Tonnes (T)"
                                            rate
                                        }).toString()
                                    rate
                                }

                                "Amount" -> {
                                    // An empty unit falls back to the unit of product.second, but
                                    // a null unit stays null and lands in the 0.0 branch. For "kg"
                                    // with quantity "2500" the result is 2500 / 1000 = 2.5.
                                    when (product.first.unit?.ifEmpty { product.second.unit }) {
                                        "Litres", "litres/ha", "kg" -> {
                                            ((product.first.quantity?.toDoubleOrNull()
                                                ?: product.first.amount?.toDoubleOrNull() ?: 0.0) / 1000)
                                        }

                                        "Tonnes (T)" -> {
                                            // Tonnes are already the chart unit, so only amount is
                                            // read here and quantity is ignored.
                                            product.first.amount?.toDoubleOrNull() ?: 0.0
                                        }

                                        else -> {
                                            0.0
                                        }
                                    }
                                }

                                else -> 0.0
                            }
                            // This runs after the amount and unit of this product may have been
                            // rewritten above.
                            it.quantityTotal = it.calculateQuantityLong(product)
                            meas
                        }

                        else -> product.first.quantity?.toDoubleOrNull()
                            ?: product.first.amount?.toDoubleOrNull() ?: 0.0
                    }

                    // Products with zero or negative amounts still get a map entry below but never
                    // enter listProductRequest, so they appear only through the second loop that
                    // fills finalPie.
                    if (applicationChemical > 0) {
                        listProductRequest.add(Pair(productName, applicationChemical))
                    }

                    // Each product gets its own AllaLix that shares the application and paddocks,
                    // so an application with three products lands in three groups.
                    val laWithSingleProduct = AllaLix(
                        it.agrichemicalApplication, arrayListOf(product), it.paddocks
                    )
                    // The list from getOrDefault is copied, extended and stored back, so each step
                    // replaces the map value rather than changing it in place.
                    stringMapNew[productName] =
                        stringMapNew.getOrDefault(productName, arrayListOf()).toMutableList().apply {
                            add(laWithSingleProduct)
                        }
                }
            }

            val sortedMap = mutableMapOf<String, List<AllaLix>>()
            // Natural String order is case-sensitive, so "Zinc" sorts before "ammonia".
            // mutableMapOf is a LinkedHashMap, so sortedMap keeps this order. Within each product,
            // applications are ordered by quantityTotal, largest first.
            stringMapNew.toSortedMap(Comparator { a, b ->
                a.compareTo(b)
            }).forEach { (name, las) ->
                sortedMap[name] = las.sortedByDescending { aa -> aa.quantityTotal }
            }

            // Both sorts are stable, so the second one decides the order: pairs end up by name
            // descending, and pairs with the same name stay largest amount first. For example,
            // ("B",2),("A",5),("B",7) becomes ("B",7),("B",2),("A",5).
            val listKeyValueSorted = listProductRequest.sortedByDescending { aa ->
                aa.second
            }.sortedByDescending { aa ->
                aa.first
            }.toMutableList()

            // Products with a positive amount come first, in sorted order; the rest follow.
            val finalPie: MutableMap<String, List<AllaLix>> =
                mutableMapOf<String, List<AllaLix>>().apply {
                    // A name that appears in several pairs is written again with the same list, so
                    // it keeps its first position.
                    listKeyValueSorted.forEach { aa ->
                        if (sortedMap.containsKey(aa.first)) {
                            this[aa.first] = sortedMap.get(aa.first) ?: arrayListOf()
                        }
                    }
                    // Adds, in sortedMap order, the names left out above, which are those with no
                    // positive amount.
                    sortedMap.forEach { aa ->
                        if (!this.containsKey(aa.key)) {
                            this[aa.key] = aa.value
                        }
                    }
                }

            // Because the second loop adds every remaining key, on success the count equals the
            // number of distinct product names. A missing name is counted under the empty string,
            // and an empty input gives 0.
            return finalPie.size
        } catch (e: Exception) {
            return 0

        }
    }

    /**
     * keys is a comma-separated path ending in an index. For "farm,drug,2" the value is stored
     * under "farm,drug". Index "0" starts a fresh map holding only this entry; any other index
     * adds to the map already in the state.
     */
    suspend fun fetchFilteredDruglist(
        dispatcher: CoroutineDispatcher,
        mutableState: MutableState<Any?>,
        keys: String,
        query: String,
        selectedFarm: List<String>,
        hideDeleted: Boolean
    ): Unit = withContext(dispatcher) {
        // Returns a pair of the rows and a second list; only whether that second list is non-empty
        // reaches toFilteredDrugList.
        val (list, follows) = traverseFilteredDrugList("Id", query, selectedFarm, "")
        list.toFilteredDrugList(follows.isNotEmpty(), hideDeleted).let {
            val newKeys = keys.split(",")
            // With a single key such as "0", take(0) leaves keyPath empty.
            val keyPath = newKeys.take(newKeys.size - 1).joinToString(",")
            val index = newKeys.lastOrNull()
            if (index == "0") {
                mutableState.value = mutableMapOf(keyPath to it)
            } else {
                // If the state does not hold a map, the as? cast gives null, set is skipped and
                // the state becomes null.
                val already = mutableState.value as? MutableMap<String, List<String>>
                already?.set(keyPath, it)
                mutableState.value = already
            }
        }
    }

    suspend fun fetchNestedPickListValues(
        dispatcher: CoroutineDispatcher,
        mutableState: MutableState<Any?>,
        keys: String,
        query: String
    ): Unit = withContext(dispatcher) {
        try {
            // Only the first comma-separated key picks the object. "animal" reads Animal__c
            // multipicklist values; anything else, including an empty key, reads
            // Agrichemical_Application__c.
            val entityName = keys.split(",").firstOrNull()
            val objectApiName = if (entityName == "animal") "Animal__c" else "Agrichemical_Application__c"
            // A failed read is swallowed and the previous state value stays untouched.
            mutableState.value = readPickListValues(objectApiName, "multipicklist", query)
        } catch (ex: Exception) {

        }
    }

    suspend fun fetchPickListValues(
        dispatcher: CoroutineDispatcher,
        mutableState: MutableState<Any?>,
        query: String
    ): Unit = withContext(dispatcher) {
        try {
            // The match is case-sensitive, so only a query containing "Move" reads Move__c
            // picklists.
            val objectApiName = if (query.contains("Move")) "Move__c" else "Treatment__c"
            mutableState.value = readPickListValues(objectApiName, "picklist", query)
        } catch (ex: Exception) {

        }
    }

    @Throws(QueryException::class)
    suspend fun getAllFarmUserSettingsFromSmartStore(
        dispatcher: CoroutineDispatcher,
        list: MutableState<Any?>
    ): Unit = withContext(dispatcher) {
        // Page size 10000 with page index 0 returns at most the first 10000 rows, each one a
        // JSONArray of columns.
        val querySpec: QuerySpec = QuerySpec.buildSmartQuerySpec(
            "SELECT * FROM {Farm_User_Settings__c}\n",
            10000
        )
        list.value = smartStore.query(querySpec, 0)
    }

    suspend fun getAnimalReportsFromSmartStore(
        dispatcher: CoroutineDispatcher,
        query: String,
        list: MutableState<Any?>,
        keys: String,
        queryOption: String,
        showGlobalProgressBar: Boolean,
        dataCriteria: List<AccessDateRangeData>
    ): Unit = withContext(dispatcher) {
        // selectFarms derives the report header from the query text before employeeQAGs runs, and
        // the callback publishes whatever rows it delivers. The disease and drug report methods
        // follow the same path.
        val reportHeader = query.selectFarms()
        employeeQAGs(query, reportHeader, keys, queryOption, showGlobalProgressBar, dataCriteria) {
            list.value = it
        }
    }

    suspend fun getAnimalTreatmentListFromSmartStore(
        dispatcher: CoroutineDispatcher,
        list: MutableState<Any?>,
        query: String,
        selectedFarms: String,
        showGlobalProgressBar: Boolean,
        sortBy: String,
        dataCriteria: List<AccessDateRangeData>
    ) {
        // Filled on the dispatcher, published on the caller's context
        val treatments = ArrayList<Any?>()
        withContext(dispatcher) {
            // Any failure leaves treatments empty, so the state is still set, to an empty list.
            try {
                // Turns "A/B/C" into "A','B','C", which reads as a list of quoted values once
                // wrapped in outer quotes.
                val editedSo = selectedFarms.replace("/", "','")
                treatments.addAll(
                    readAnimalTreatmentList(query, editedSo, showGlobalProgressBar, sortBy, dataCriteria)
                )
            } catch (e: Exception) {
            }
        }
        list.value = treatments
    }

    suspend fun getBroughtOnFarmAndFedReportsFromSmartStore(
        dispatcher: CoroutineDispatcher,
        query: String,
        onFarmList: MutableState<Any?>,
        keys: String,
        queryOption: String,
        showGlobalProgressBar: Boolean,
        offFarmList: MutableState<Any?>,
        dataCriteria: List<AccessDateRangeData>
    ): Unit = withContext(dispatcher) {
        val reportHeader = query.selectFarms()
        employeeLists(query, reportHeader, keys, showGlobalProgressBar, dataCriteria) {
            // A row counts as having left when at least two of Date_Movement_Left_Property__c,
            // MovementTime__c and LeftDate are keys in it. onFarm drops such rows only when
            // queryOption is "FED"; for any other option it keeps every row.
            onFarmList.value = it?.filter {
                !(it.mapNotNull {
                    when (it.key) {
                        "Date_Movement_Left_Property__c" -> {
                            it

                        }

                        "MovementTime__c" -> {
                            it

                        }

                        "LeftDate" -> {
                            it

                        }

                        else -> null
                    }
                }.size > 1 && queryOption == "FED")
            }
            // offFarm keeps exactly those rows whatever the option, so under "FED" the two lists
            // split the rows. A row with only LeftDate stays on-farm.
            offFarmList.value = it?.filter {
                it.mapNotNull {
                    when (it.key) {
                        "Date_Movement_Left_Property__c" -> {
                            it

                        }

                        "MovementTime__c" -> {
                            it

                        }

                        "LeftDate" -> {
                            it

                        }

                        else -> null
                    }
                }.size > 1
            }
        }
    }

    @Throws(QueryException::class)
    suspend fun getContact(
        dispatcher: CoroutineDispatcher,
        list: MutableState<Any?>
    ): Unit = withContext(dispatcher) {
        val querySpec: QuerySpec = QuerySpec.buildSmartQuerySpec(
            "SELECT * FROM {Contact}\n",
            10000
        )
        list.value = smartStore.query(querySpec, 0)
    }

    suspend fun getCustomProductsFromSmartStore(
        dispatcher: CoroutineDispatcher,
        customProductFetchState: MutableState<Any?>,
        sortBy: String
    ): Unit = withContext(dispatcher) {
        // Reads only products that are not soft-deleted, ordered by Name. sortBy " desc " is
        // trimmed and matched to DESC ignoring case; anything else sorts ascending.
        val resultSmartRunResult = smartStore.query(
            QuerySpec.buildSmartQuerySpec(
                "SELECT {Custom_Products__c:_soup} from {Custom_Products__c} WHERE {Custom_Products__c:Soft_Delete__c} = false order by {Custom_Products__c:Name} ${if (sortBy.trim().equals("DESC", ignoreCase = true)) "DESC" else "ASC"}",
                10000
            ), 0
        )
        // Each row's first column holds the whole soup entry, so the state gets one JSONObject per
        // product.
        customProductFetchState.value = (0 until resultSmartRunResult.length()).map {
            resultSmartRunResult.getJSONArray(it).getJSONObject(0)
        }
    }

    suspend fun getDiagnosticsById(dispatcher: CoroutineDispatcher, savedId: String) =
        withContext(dispatcher) {
            // The lambda keeps the first column of the first row, which is the Diagnostic__c
            // record for savedId.
            CoroutineSimpleLog(
                dispatcher,
                "SELECT * FROM {Diagnostic__c} WHERE {Diagnostic__c:Id} = '${quoteLiteral(savedId)}'"
            ) {
                it.getJSONArray(0).getJSONObject(0)
            }
        }

    suspend fun getDiseaseReportsFromSmartStore(
        dispatcher: CoroutineDispatcher,
        query: String,
        list: MutableState<Any?>,
        keys: String,
        queryOption: String,
        showGlobalProgressBar: Boolean,
        dataCriteria: List<AccessDateRangeData>
    ): Unit = withContext(dispatcher) {
        val reportHeader = query.selectFarms()
        employeeQAGs(query, reportHeader, keys, queryOption, showGlobalProgressBar, dataCriteria) {
            list.value = it
        }
    }

    suspend fun getDoseNumberRelatedData(
        dispatcher: CoroutineDispatcher,
        list: MutableState<Any?>,
        ranges: List<Pair<String, Any?>>
    ): Unit = withContext(dispatcher) {
        // Maps each range label to its pregnancy-test category, and labels not listed map to "".
        // The lambda never returns null, so every range is kept. For example, ("Good", x) becomes
        // ("2nd Pregnancy Test", "Good").
        val whenJobItemS = ranges.mapNotNull { range ->
            var query: Pair<String, String>? = null
            val rangeCategory = when (range.first) {
                "1st dose Titer >5.0", "Good (>5.0)" -> {
                    "1st Pregnancy Test"

                }

                "2nd dose", "Good", "2 nd Pregnancy Test" -> {
                    "2nd Pregnancy Test"

                }

                "3rd dose", "Excellent", "3 rd Pregnancy Test" -> {
                    "3rd Pregnancy Test"

                }

                else -> ""
            }
            query = Pair(rangeCategory, range.first)
            query
        }


        // Starts from one empty list per distinct category, then appends each matching record's
        // DeltaMobId under the category of its Reading__c.
        list.value = whenJobItemS.fold(initial = mapOf<String, MutableList<Int>>()) { current, batch ->
            current.toMutableMap().also {
                // Labels that share a category, such as "2nd dose" and "Good", reset the same key,
                // leaving one empty list per category.
                it.set(batch.first, mutableListOf())
            }
        }.run {
            // A single query string is folded over the map. Rows must be female, stage NEW, status
            // In Progress or Confirmed, not moved, and have a Reading__c among the quoted labels.
            listOf("SELECT * from {Summary_Field_Details__c}  where {Summary_Field_Details__c:Status__c} in ('In Progress','Confirmed') AND {Summary_Field_Details__c:Type__c} = '" + ("female") + "' AND {Summary_Field_Details__c:Stage__c} = '" + ("NEW") + "' AND {Summary_Field_Details__c:Reading__c} in " + ("('" + (whenJobItemS.joinToString(separator = "','") { quoteLiteral(it.second) }) + "')") + " AND {Summary_Field_Details__c:Moved__c}='false' order by CAST ({Summary_Field_Details__c:Reading__c} AS INTEGER), CAST ({Summary_Field_Details__c:DeltaMobId__c} AS INTEGER) asc").fold(initial = this) { current, batch ->
                smartStore.retrieve("Summary_Field_Details__c", batch, true)?.also {
                    // The record's Reading__c is matched back to the first range with that label
                    // to find its category. A reading with no match uses the "" key, which exists
                    // only if some label was unmapped. DeltaMobId__c is parsed with toInt, which
                    // throws on non-numeric text.
                    current[whenJobItemS.firstOrNull { range -> range.second == it.optString("Reading__c") }?.first ?: ""]?.add(it.optString("DeltaMobId__c")?.toInt() ?: 0)
                }
                current
            }
        }

    }

    suspend fun getDrugsReportsFromSmartStore(
        dispatcher: CoroutineDispatcher,
        query: String,
        list: MutableState<Any?>,
        keys: String,
        queryOption: String,
        showGlobalProgressBar: Boolean,
        dataCriteria: List<AccessDateRangeData>
    ): Unit = withContext(dispatcher) {
        val reportHeader = query.selectFarms()
        employeeQAGs(query, reportHeader, keys, queryOption, showGlobalProgressBar, dataCriteria) {
            list.value = it
        }
    }

    @Throws(QueryException::class)
    suspend fun getFarmUserSettingsFromSmartStore(
        dispatcher: CoroutineDispatcher,
        customProductFetchState: MutableState<Any?>,
        fetchModifiedSince: String
    ): Unit = withContext(dispatcher) {
        // LastModifiedDate is compared as text against fetchModifiedSince, so both must use the
        // same format; the newest records come first.
        val querySpec: QuerySpec = QuerySpec.buildSmartQuerySpec(
            "SELECT {Farm_User_Settings__c:_soup} FROM {Farm_User_Settings__c} WHERE {Farm_User_Settings__c:LastModifiedDate} >= '${quoteLiteral(fetchModifiedSince)}' ORDER BY {Farm_User_Settings__c:LastModifiedDate} DESC\n",
            10000
        )
        val rows = smartStore.query(querySpec, 0)
        val result = (0 until rows.length()).map { rows.getJSONArray(it).getJSONObject(0) }
        customProductFetchState.value = result
    }

    @Throws(QueryException::class)
    suspend fun getFarmsWithoutGroupingFromSmartStore(
        dispatcher: CoroutineDispatcher,
        list: MutableState<Any?>,
        showGlobalProgressBar: Boolean
    ): Unit = withContext(dispatcher) {
        // Waits 10 seconds when no global progress bar is shown, and not at all when it is.
        delay(if (showGlobalProgressBar) 0 else 10000)
        // A non-empty listOfFarmContainer is published as it is, so the query runs only until the
        // first load fills the cache.
        listOfFarmContainer.let {
            if (it.isEmpty()) {
                val farms = smartStore.query(
                    QuerySpec.buildSmartQuerySpec(
                        "SELECT {Farm__c:Name}, {Farm__c:Id}, {Farm__c:DeltaLocalId__c} from {Farm__c} WHERE {Farm__c:Soft_Delete__c} = 'false' ORDER BY {Farm__c:Name}",
                        10000
                    ),
                    0
                )
                list.value = (0 until farms.length())
                    .mapNotNull { index ->
                        val farm = farms.getJSONArray(index)
                        val farmName = farm.optString(0)
                        val farmId = farm.optString(1)
                        val farmDeltaId = farm.optString(2)
                        // optString gives "" for a missing column, so rows lacking a name, Id or
                        // DeltaLocalId__c are dropped.
                        if (farmName.isNullOrEmpty() || farmId.isNullOrEmpty() || farmDeltaId.isNullOrEmpty())
                            null
                        else
                            FarmClipped(farmName, farmId, farmDeltaId)
                    }.distinctBy(FarmClipped::farmId).also {
                        // The cache keeps the first row per farmId in SQL name order. The
                        // published list is then re-sorted by farmName using Kotlin's
                        // case-sensitive order, while later calls publish the cached order.
                        listOfFarmContainer = it
                    }.sortedBy(FarmClipped::farmName)
            } else {
                list.value = it
            }
        }
    }

    suspend fun getFeedDocumentsById(
        dispatcher: CoroutineDispatcher,
        feedListState: MutableState<Any?>,
        savedId: String
    ): Unit = withContext(dispatcher) {
        // Returns the feed documents whose Custom_Farm__c equals savedId, excluding soft-deleted
        // ones.
        val rows = smartStore.query(
            QuerySpec.buildSmartQuerySpec(
                "SELECT {Elrinex__c:_soup} FROM {Elrinex__c} WHERE {Elrinex__c:Custom_Farm__c} = '" + quoteLiteral(savedId) + "' AND {Elrinex__c:Soft_Delete__c} = false",
                10000
            ), 0
        )
        feedListState.value = (0 until rows.length()).map {
            rows.getJSONArray(it).getJSONObject(0)
        }
    }

    suspend fun getFertiliserReportsFromSmartStore(
        dispatcher: CoroutineDispatcher,
        query: String,
        list: MutableState<Any?>,
        keys: String,
        queryOption: String,
        showGlobalProgressBar: Boolean,
        sourceList: MutableState<Any?>,
        dataCriteria: List<AccessDateRangeData>
    ): Unit = withContext(dispatcher) {
        val reportHeader = query.selectFarms()
        employeeLists(query, reportHeader, keys, showGlobalProgressBar, dataCriteria) {
            // sourceList gets every row, while list keeps the rows that have an
            // Agribusiness_AL__Fertiliser__c key, whatever its value.
            sourceList.value = it
            list.value = it?.filter {
                it.filter {
                    when (it.key) {
                        "Agribusiness_AL__Fertiliser__c" -> true
                        else -> false
                    }
                }.isNotEmpty()
            }

        }
    }

    suspend fun getFetActionsList(
        dispatcher: CoroutineDispatcher,
        mobId: String,
        list: MutableState<Any?>
    ): Unit = withContext(dispatcher) {

        // Whatever CoroutineSimpleLog passes to the callback is published unchanged.
        CoroutineSimpleLog(
            dispatcher,
            "SELECT * FROM {Animal_Fet__c} WHERE  {Animal_Fet__c:MobId__c}= '${quoteLiteral(mobId)}'",
        ) { query ->
            list.value = query
        }
    }

    suspend fun getGetCustomProduct(
        dispatcher: CoroutineDispatcher,
        customProductFetchState: MutableState<Any?>,
        sortBy: String
    ): Unit = withContext(dispatcher) {
        // Here sortBy is used as the Scope__c value, not as an order, and only the first row
        // reaches the state.
        CoroutineSimpleLog(
            dispatcher,
            "select * from {Custom_Products__c}  where {Custom_Products__c:Scope__c} = '${quoteLiteral(sortBy)}'"
        ) {
            customProductFetchState.value = it.getJSONArray(0)
        }
    }

    suspend fun getGrownAndGazedReportsFromSmartStore(
        dispatcher: CoroutineDispatcher,
        query: String,
        list: MutableState<Any?>,
        keys: String,
        queryOption: String,
        showGlobalProgressBar: Boolean,
        sourceList: MutableState<Any?>,
        dataCriteria: List<AccessDateRangeData>
    ): Unit = withContext(dispatcher) {
        val reportHeader = query.selectFarms()
        employeeLists(query, reportHeader, keys, showGlobalProgressBar, dataCriteria) { reports ->
            sourceList.value = reports
            // ret requires Count plus Count2 to be above 1. Count 1 and Count2 1 give 2 and pass;
            // Count 1 alone gives 1 and fails. Each value goes through toInt.
            val grownOrGazed = reports?.filter {
                val ret = it.mapNotNull {
                    when (it.key) {
                        "Count" -> {
                            it

                        }

                        "Count2" -> {
                            it

                        }

                        else -> null
                    }
                }.sumOf {
                    it.value.toInt()
                } > 1

                // "GAZED" needs an Agribusiness_AL__Pasture__c key. "GROWN" needs a key other than
                // that one, which a row passing ret already has through Count or Count2. Any other
                // option, or null reports, gives an empty list.
                when (queryOption) {
                    "GAZED" -> ret && it.filter {
                        when (it.key) {
                            "Agribusiness_AL__Pasture__c" -> true
                            else -> false
                        }
                    }.isNotEmpty()

                    "GROWN" -> ret && it.filter {
                        when (it.key) {
                            "Agribusiness_AL__Pasture__c" -> false
                            else -> true
                        }
                    }.isNotEmpty()

                    else -> false
                }
            } ?: arrayListOf()

            // Grazed rows that also carry Agribusiness_Codeworks__Intake__c are removed
            // afterwards.
            list.value = if (queryOption == "GAZED")
                grownOrGazed.filter { !it.containsKey("Agribusiness_Codeworks__Intake__c") }
            else
                grownOrGazed
        }
    }

    suspend fun getHarvestedAndGrownReportsFromSmartStore(
        dispatcher: CoroutineDispatcher,
        query: String,
        list: MutableState<Any?>,
        keys: String,
        queryOption: String,
        showGlobalProgressBar: Boolean,
        sourceList: MutableState<Any?>,
        dataCriteria: List<AccessDateRangeData>
    ): Unit = withContext(dispatcher) {
        val reportHeader = query.selectFarms()
        employeeLists(query, reportHeader, keys, showGlobalProgressBar, dataCriteria) {
            sourceList.value = it
            // Applies the same Count plus Count2 above 1 rule with no option filter. Null reports
            // leave list null, while sourceList gets every row.
            list.value = it?.filter {
                it.mapNotNull {
                    when (it.key) {
                        "Count" -> {
                            it

                        }

                        "Count2" -> {
                            it

                        }

                        else -> null
                    }
                }.sumOf {
                    it.value.toInt()
                } > 1
            }
        }
    }

    // Filter from the end of May of the last completed season onwards.
    @SuppressLint("SuspiciousIndentation")
    @Throws(QueryException::class)
    suspend fun getLAQuery(
        joinWithComma: String,
        mode: Int,
        dataCriteria: List<AccessDateRangeData>
    ): String {
        val cal = Calendar.getInstance()
        cal.add(Calendar.YEAR, -1)

        // Calendar.MONTH is zero-based, so 5 is June and 4 is May. Going back one more year from
        // January to May lands in a year whose May has fully passed. Called in March, the cutoff
        // is the end of May two years back; called in August, it is the end of May last year.
        if (cal.get(Calendar.MONTH) < 5) {
            cal.add(Calendar.YEAR, -1)
        }
        cal.set(Calendar.MONTH, 4)
        // This runs after the month is set so that getActualMaximum measures May, giving 31.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH))

        // The time part is fixed text, so the cutoff is day 31 at 11:00 UTC.
        val dataCutoffDate = SimpleDateFormat("yyyy-MM-dd").format(cal.timeInMillis) + "T11:00:00.000+0000"
        // IFNULL uses Application_Date_Time__c when present and Date__c otherwise, and the
        // comparison is made on the stored text.
        return " AND (IFNULL({Agrichemical_Application__c:Application_Date_Time__c}, {Agrichemical_Application__c:Date__c}) >= '$dataCutoffDate') "
    }

    suspend fun getLaList(
        dispatcher: CoroutineDispatcher,
        laList: MutableState<Any?>,
        query: String,
        pageSize: Int,
        dataCriteria: List<AccessDateRangeData>
    ): Unit = withContext(dispatcher) {
        loadLaList(query, pageSize, dataCriteria) {
            // Unlike getLaListOG, a null result is published as null.
            laList.value = it
        }
    }

    suspend fun getLaListOG(
        dispatcher: CoroutineDispatcher,
        laList: MutableState<Any?>,
        query: String,
        pageSize: Int,
        dataCriteria: List<AccessDateRangeData>
    ): Unit = withContext(dispatcher) {
        loadLaListOG(query, pageSize, dataCriteria) {
            // A null result becomes an empty list, so this state is never set to null.
            laList.value = it ?: listOf<AllaLix>()
        }
    }

    suspend fun getAllaLixData(
        dispatcher: CoroutineDispatcher,
        laList: MutableState<Any?>,
        farmId: String,
        type: String,
        dataCriteria: List<AccessDateRangeData>
    ): Unit = withContext(dispatcher) {
        laList.value = loadLandApplications(farmId, type, dataCriteria)
    }

    suspend fun getLastMilkingFrequency(
        dispatcher: CoroutineDispatcher,
        farmId: String,
        farmName: String,
        lahRef: List<AccessDateRangeData>
    ) = withContext(dispatcher) {
        // Reads the latest DateAdministered__c for the farm within the clause findIntervalInFirst
        // builds; a missing row or column yields "".
        val lastDate = smartStore.query(
            QuerySpec.buildSmartQuerySpec("SELECT MAX({Treatment__c:DateAdministered__c}) FROM {Treatment__c} where {Treatment__c:Farm_Id__c}='${quoteLiteral(farmId)}' ${
                lahRef.findIntervalInFirst("{Treatment__c:DateAdministered__c}")
            }", 10000), 0
        ).optJSONArray(0)?.optString(0) ?: ""

        // When there is no treatment, the placeholder map {"" to ""} is returned instead of a row.
        if (lastDate.isEmpty()) return@withContext mapOf("" to "")
        val ca = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // parse reads from the start and ignores trailing text, so a full timestamp still yields
        // its date. The week number follows the default locale's calendar rules.
        ca.time = dateFormat.parse(lastDate)
        val weekOfYear = ca.get(Calendar.WEEK_OF_YEAR)

        // Returns the most recent treatment row with that week number, or the placeholder map when
        // none is found, so the result type is Any.
        smartStore.query(
            QuerySpec.buildSmartQuerySpec("select * from {Treatment__c} where " +
                    "{Treatment__c:Farm_Id__c}='${quoteLiteral(farmId)}' ${
                        lahRef.findIntervalInFirst("{Treatment__c:DateAdministered__c}")
                    } AND WEEK({Treatment__c:DateAdministered__c}) =  $weekOfYear order by CAST ({Treatment__c:DateAdministered__c} as DATETIME) DESC LIMIT 1", 10000), 0
        ).optJSONArray(0) ?: mapOf("" to "")
    }

    suspend fun getLastPopulateTreatmentQuery(
        dispatcher: CoroutineDispatcher,
        userId: String,
        date: String,
        source: String,
        joinHaving: String,
        calculateThePagecount: String,
        dataCriteria: List<AccessDateRangeData>
    ) = withContext(dispatcher) {
        // Matches one user's treatments on the calendar date of date and the clock time of source,
        // with joinHaving inserted as written. The newest rows come first, and the raw rows are
        // returned.
        smartStore.query(
            QuerySpec.buildSmartQuerySpec(
                "SELECT {Treatment__c:Id},{Treatment__c:Mob__c},{Treatment__c:DateAdministered__c},{Treatment__c:Species__c},{Treatment__c:Note__c},{Treatment__c:Claim_Number__c},{Treatment__c:Agribusiness_Codeworks__Claim_Status__c},{Treatment__c:ExpirationDateTime__c},{Treatment__c:name},{Treatment__c:NLIS__c},{Treatment__c:DeltaLocalId__c},{Treatment__c:TagNumber__c},{Treatment__c:Treatment_Location_BDM__Latitude__s},{Treatment__c:Treatment_Location_BDM__Longitude__s},{Treatment__c:TreatmentRegime__c},{Treatment__c:Petname__c},{Treatment__c:TagNote__c},{Treatment__c:AnimalTagType__c},{Treatment__c:Elrinex__c},{Treatment__c:Amount__c},{Treatment__c:TreatmentCategory__c},{Treatment__c:TreatmentTime__c},{Treatment__c:SummaryText__c},{Treatment__c:DoseComments__c}  from {Treatment__c}   where {Treatment__c:UserId__c} = '${quoteLiteral(userId)}' " +
                        "and date(CAST({Treatment__c:DateAdministered__c} AS TEXT)) " +
                        "= date('${quoteLiteral(date)}') and time({Treatment__c:TreatmentTime__c})" +
                        " = time('${quoteLiteral(source)}') $joinHaving " +
                        "order by CAST({Treatment__c:DateAdministered__c} AS DATETIME) DESC, CAST({Treatment__c:TreatmentTime__c} AS TIME) desc"
                , 10000
            ), 0
        )
    }

    suspend fun getMindaAnimalTreatmentListFromSmartStore(
        dispatcher: CoroutineDispatcher,
        state: MutableState<Any?>,
        query: String
    ) {
        // There is no withContext here; the dispatcher goes to runMindaAnimalTreatmentListQuery
        // instead. Every record is cast to SObjectRecord, and only those whose sObject is a
        // TreatmentRecord are kept.
        state.value = (runMindaAnimalTreatmentListQuery(dispatcher, query) as QueryResult).records.mapIndexedNotNull { _, rawRecord ->

            val typedRecord = rawRecord as SObjectRecord
            when (typedRecord.sObject) {
                is TreatmentRecord -> {
                    typedRecord

                }

                else -> null
            }
        }
    }

    suspend fun getMobList(
        dispatcher: CoroutineDispatcher,
        groupId: String
    ) = withContext(dispatcher) {
        // group by Name returns one row per mob name. getMobListLA below omits it, so names can
        // repeat there.
        CoroutineSimpleLog(
            dispatcher,
            "SELECT {Mob__c:Name}, {Mob__c:ID}, {Mob__c:Type__c} from {Mob__c} WHERE {Mob__c:Farm__Id} = '${quoteLiteral(groupId)}'  group by {Mob__c:Name}"
        ) {
            it
        }
    }

    suspend fun getMobListLA(dispatcher: CoroutineDispatcher, groupId: String) = withContext(dispatcher) {

        CoroutineSimpleLog(
            dispatcher,
            "SELECT {Mob__c:Name}, {Mob__c:ID}, {Mob__c:Type__c} from {Mob__c} WHERE {Mob__c:Farm__Id} = '${quoteLiteral(groupId)}' "
        ) {
            it
        }
    }

    suspend fun getNewlyAddedFarms(dispatcher: CoroutineDispatcher, lastSync: Long) = withContext(dispatcher) {
        // SmartStore's _soupLastModifiedDate holds epoch milliseconds, so lastSync must too.
        // Soft-deleted farms are not filtered out here.
        smartStore.query(
            QuerySpec.buildSmartQuerySpec(
                "SELECT {Farm__c:Name}, {Farm__c:Id}, {Farm__c:DeltaLocalId__c} from {Farm__c} WHERE {Farm__c:_soupLastModifiedDate} > $lastSync",
                10000
            ), 0
        )
    }

    suspend fun getElrinexHistory(
        dispatcher: CoroutineDispatcher,
        elrinexData: MutableState<Any?>,
        mobId: String,
        dataCriteria: List<AccessDateRangeData>
    ): Unit = withContext(dispatcher) {
        // Finds the mob's current group by joining through GroupMob__c, keeping groups with no
        // DateEnded__c, for mobs with a non-empty MobGroup__Id.
        CoroutineSimpleLog(
            dispatcher,
            "Select {Group__c:Id}, {Group__c:Lactation__c}, {Mob__c:MobGroup__Id}, {Group__c:ClassOfStock__c} from {Mob__c} JOIN {GroupMob__c} On {Mob__c:ID} = {GroupMob__c:Mob__Id} JOIN {Group__c} On {Group__c:ID} = {GroupMob__c:Group__Id} WHERE {Group__c:DateEnded__c} IS NULL And {Mob__c:MobGroup__Id} != '' AND {Mob__c:Id} = '${quoteLiteral(mobId)}'"
        ) {
            // An empty result leaves the state alone. Otherwise the first row is stored under
            // mobId in the map the state already holds, and a state that is not a map becomes
            // null.
            if (it.length() > 0) {
                Log.v("elrinex", it.getJSONArray(0).toString())
                val swipeable = elrinexData.value as? MutableMap<String, JSONArray>
                swipeable?.set(mobId, it.getJSONArray(0))
                elrinexData.value = swipeable
            }

        }
    }

    // Doubles single quotes so the value stays inside its SQL string literal.
    private fun quoteLiteral(value: String): String = value.replace("'", "''")
}
