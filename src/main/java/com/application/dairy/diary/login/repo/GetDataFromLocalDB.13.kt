package com.application.dairy.diary.login.repo

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.runtime.MutableState
import com.application.dairy.diary.utils.AccessDateRangeData
import app.elrinex.history.AllaLixQueryCoroutine
import history.LandApplicationQueryOG
import history.LaListWhereQuery
import app.elrinex.history.LoadLandApplications
import history.PostProcessLandApplications
import app.elrinex.history.SortComparator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.land.FeedApplication
import app.land.AllaLix
import land.Modifier
import reports.ReportResult
import app.dairy.util.DairyUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class GetDataFromLocalDB {

    suspend fun runLaListEntryQueryOG(
        dispatcher: CoroutineDispatcher,
        query: String,
        where: Int?,
        conditions: List<AccessDateRangeData>,
    ): Any? {
        // The invoked query writes its output into result; the value is read only after
        // withContext has returned.
        val result = Ref.ObjectRef<Any?>()

        withContext(dispatcher) {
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

        // store must hold an Iterable once the query finishes, otherwise the cast throws.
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
            AllaLixQueryCoroutine(
                this@GetDataFromLocalDB,
                type,
                sql,
                conditions,
                result,
            ).invoke()
        }

        // Quantity and area are written back into each product's Modifier; a product whose first
        // is not a Modifier makes the cast throw.
        val list = result.element
        for (item in list) {
            for (product in item.products) {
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
        // Runs only after the query has filled result, since withContext suspends until its block
        // finishes.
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
        var appId = ""
        // Types other than 0 to 3 add no product condition.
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

        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val sdf2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000")
        val calendar = Calendar.getInstance()
        sdf2.timeZone = TimeZone.getTimeZone("UTC")
        // A start or end not in yyyy-MM-dd makes parse throw.
        calendar.time = sdf.parse(start) as Date
        val filterDateFrom = sdf2.format(calendar.time)
        calendar.time = sdf.parse(end) as Date
        // Stepping back one second makes the upper bound the last second of the day before end.
        // sdf parses in the device zone and sdf2 prints UTC, so both bounds are local midnights
        // written as UTC instants.
        calendar.add(Calendar.SECOND, -1)
        val filterDateTo = sdf2.format(calendar.time)
        // With overall both ends are bounded, otherwise only the start. IFNULL prefers
        // Application_Date_Time__c and falls back to Date__c; the fixed-width text lets string
        // comparison follow time order.
        val modifiedQuery =
            appId + (if (overall) " AND (IFNULL(aa.{Agrichemical_Application__c:Application_Date_Time__c}, aa.{Agrichemical_Application__c:Date__c}) BETWEEN '$filterDateFrom' and '$filterDateTo') " else " AND (IFNULL(aa.{Agrichemical_Application__c:Application_Date_Time__c}, aa.{Agrichemical_Application__c:Date__c}) >= '$filterDateFrom') ")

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
            endCheck.time = sdf.parse(end) as Date
            endCheck.add(Calendar.DATE, 1)
            endCheck.add(Calendar.SECOND, -1)
            // The comparison is strict and only gates summaryList; doseTotal and doseMap still
            // take every returned application.
            val date = DairyUtils.parseIsoDateTimeMillis(
                landApp.agrichemicalApplication.applicationDateTime
                    ?: landApp.agrichemicalApplication.applicationDate ?: ""
            ) < endCheck.timeInMillis
            for (product in landApp.products) {
                var quan = 0.0
                val productName = product.second.name ?: ""
                val modifier = product.first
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
                    // Recomputed on every product pass, before the Rate branch reads it.
                    landApp.areaCovered = landApp.calculateAreaCovered()

                    modifier as Modifier
                    if (modifier.applicationMethod == "Rate") {
                        // Example: areaCovered 2.5 and rate "400" give 1.0 for the dose, stored as
                        // 1.0 with "Tonnes (T)", or as 1000.0 for any other unit. The unit match
                        // is case-sensitive.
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
                        // An empty unit falls back to the product's unit; a null or unlisted unit
                        // leaves quan at 0. Example: amount "500" in kg gives 0.5.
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
                    // Overwritten for each product, so the copy below takes the value for the
                    // current product.
                    landApp.quantityTotal = landApp.calculateQuantityLong(product)
                } else {
                    modifier as Modifier
                    quan = (modifier.amount?.toDoubleOrNull()
                        ?: modifier.totalQuantity?.toDoubleOrNull() ?: 0.0)
                }
                doseTotal = doseTotal + quan
                if (date) {
                    // Same-name entries merge into one: the old pair is removed and the summed
                    // pair appended, so the order here is reset by the sort below.
                    summaryList.find { it.first == productName }?.let {
                        summaryList.remove(it)
                        quan += it.second
                    }
                    summaryList.add(Pair(productName, quan))
                }
                // The per-product entry shares agrichemicalApplication and paddocks with landApp;
                // only the product list is new.
                val singleProductLA = AllaLix(
                    landApp.agrichemicalApplication,
                    arrayListOf(product),
                    landApp.paddocks
                )
                val copy = singleProductLA // Already AllaLix
                if (type == 3) {
                    copy.areaCovered = landApp.areaCovered
                    copy.quantityTotal = landApp.quantityTotal
                }
                doseMap[productName] =
                    (doseMap[productName] ?: listOf()).toMutableList().also {
                        it.add(copy)
                    }
            }
        }
        val sortedDoseLegacy = doseMap.toSortedMap(SortComparator(24))
        val sortedStringList = LinkedHashMap<String, List<AllaLix>>()

        for ((key, value) in sortedDoseLegacy) {
            sortedStringList[key] = value
                .sortedWith(compareBy(SortComparator(27)))
        }

// Sort summaryList
        val sortedList = summaryList
            .sortedWith(SortComparator(25))
            .sortedWith(SortComparator(26)).toMutableList()


// Map summaryList -> sortedStringList for value lookup
        var filteredSortedMap = LinkedHashMap<String, List<AllaLix>>()
        // Groups follow summaryList order first; groups with no summary entry are appended after
        // them in comparator order.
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

        // filteredSortedMap holds the same list objects, so clearing this map leaves it intact.
        sortedStringList.clear()

        val summaryNewList = sortedList
        val top = ReportResult().apply {
            this.items = summaryNewList
            this.grouped = filteredSortedMap
        }
        // ids is written only when nothing matched, holding the row count from the fallback query;
        // otherwise it keeps its previous value.
        if (filteredSortedMap.isEmpty()) {
            val query = getLAQuery(where, type, conditions)
            val dbId = runProductApplicationEntryQuery(Dispatchers.IO, where, query, conditions)
            ids.value =
                (dbId as List<Any?>).takeIf { list -> list.isNotEmpty() }?.size?.toLong()
                    ?: 0L
        }
        return Pair(doseTotal, top)

    }

}
