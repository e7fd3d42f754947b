package com.application.dairy.diary.login.repo

import android.annotation.SuppressLint
import android.util.Log
import com.application.dairy.diary.login.presentation.TodoSection
import com.application.dairy.diary.utils.AccessDateRangeData
import cp.i_2
import cp.s_2
import exceptions.RepoRefreshException
import kotlinx.coroutines.x_2
import launcher.CoroutineLauncher
import localdb.AnimalTreatmentDataQuery
import localdb.BlockApplicationEntryQuery
import localdb.ContactQuery
import localdb.CustomProductsQuery
import app.elrinex.history.DiagnosisRefresher
import localdb.DocumentIdQuery
import app.elrinex.history.LoadAnimalTreatments
import app.elrinex.history.SortKey
import localdb.SqlClauseBuilder
import app.elrinex.history.TreatmentDoseQueryCoroutine
import org.json.JSONArray
import report.GroupedResult
import sobject.SObjectRecord
import treatment.TreatmentRecord
import app.dairy.util.DairyUtils
import app.withholding.WithholdingCalculator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Context for running SmartStore-backed queries.
 */
open class GetDataFromLocalDB(@JvmField val store: s_2) {

    @SuppressLint("SuspiciousIndentation")
    fun runAnimalTreatingWhtTodoQuery(
        filter: String?,
        recordType: String,
        accessDates: List<AccessDateRangeData>,
        isListToRepoDiagnosis: Boolean
    ): List<TodoSection> {
        val accessQuery = SqlClauseBuilder.buildAccessClause(filter, accessDates, recordType)

        // By default rows from 'MINDA Live' are excluded while a null source is kept; each
        // fragment ends with a space so the concatenated query stays valid.
        var diagSourceSystemFilter = "AND  (at.{Animal_Treatment__c:Source_System__c} != 'MINDA Live' or at.{Animal_Treatment__c:Source_System__c} IS NULL) "

        if (recordType == "General") {

            if (isListToRepoDiagnosis) {
                // For "General" diagnosis lists the source filter is dropped, so 'MINDA Live' rows
                // are included.
                diagSourceSystemFilter = ""
            }
            val outComeFilter =
                "AND (at.{Animal_Treatment__c:Sick_and_Diseased_Outcome__c} IS NULL OR " +
                        "at.{Animal_Treatment__c:Sick_and_Diseased_Outcome__c} = 'Treatment Added' ) "

            diagSourceSystemFilter = outComeFilter + diagSourceSystemFilter
        }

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

        var treatmentsListCount = 0

        val whbTreatmentsList = mutableListOf<Pair<String, Long>>()
        val whtTreatmentsList = mutableListOf<Pair<String, Long>>()

        // Any failure inside one group is swallowed, so a malformed record is skipped silently
        // while the rest are still counted.
        treatmentsList.forEach { it ->
            try {
                val treatmentRecord = it.groups.map { it.first as SObjectRecord }
                val groupecTreatmentRecords = WithholdingCalculator.expandTreatments(treatmentRecord)
                val withHoldingTitleList =
                    it.groups.flatMap { it.second as List<*> }
                val withHoldingList = DairyUtils.distinctKeys(withHoldingTitleList)
                // Take the expanded entry just past those already covered by distinct keys. For
                // example, 3 expanded entries and 2 distinct keys give index 2, the third entry;
                // with no entry past them the group adds nothing.
                if (groupecTreatmentRecords.size > withHoldingList.size) {
                    ((groupecTreatmentRecords[withHoldingList.size] as Pair<*, *>).first as Number).toLong().let { whbtTimeStamp ->
                        val product = (treatmentRecord[0].sObject as TreatmentRecord)

                        // Prefer a non-empty primary key, then the fallback key, then an empty
                        // string.
                        val primaryKey =
                            product.primaryKey?.takeIf { it.isNotEmpty() }
                                ?: (treatmentRecord[0].sObject as TreatmentRecord).fallbackKey
                                ?: ""

                        // A timestamp at or before now goes to the overdue list, a later one to
                        // the upcoming list; the counter counts every overdue record, duplicates
                        // included.
                        if (DairyUtils.isNowAtOrAfter(whbtTimeStamp)) {
                            treatmentsListCount++

                            if (recordType == "General") {
                                whbTreatmentsList.add(Pair(primaryKey, whbtTimeStamp))
                            } else {
                                // Outside "General", overdue entries are keyed by display name,
                                // while upcoming entries keep the primary key.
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

        // The stable sort by timestamp runs before de-duplication, so each key keeps its earliest
        // occurrence.
        if (whbTreatmentsList.size > 1) whbTreatmentsList.sortBy { it.second }
        if (whtTreatmentsList.size > 1) whtTreatmentsList.sortBy { it.second }

        val whbTreatmentsListKeys = whbTreatmentsList.map { it.first }
        // retainAll with seen.add keeps only the first occurrence of each key in order, e.g.
        // ["A","B","A"] becomes ["A","B"].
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

            // Keys without '-' come first in plain string order; keys with '-' follow, ordered by
            // first segment, then second segment, then the whole key.
            val animalList = whbTreatmentsListKeysUnique.filter { it -> 
                val stringList = it.split("-").toTypedArray()
                stringList.size == 1
            }

            generalListAnimal.addAll(animalList.sortedWith(compareBy { it }).toMutableList())


            val herdList = whbTreatmentsListKeysUnique.filter { it ->
                val stringList = it.split("-").toTypedArray()
                stringList.size > 1
            }

            generalListAnimal.addAll(
                herdList.sortedWith(
                    compareBy<String>({ it.split("-")[0] }, { it.split("-").getOrNull(1) }, { it })
                )
            )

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

            // Both sections are always added for "General", overdue first, even when a count is
            // zero and its header is empty.
            todoSectionsList.add(todo1Model)
            todoSectionsList.add(todo2Model)
        } else {

            // Only overdue keys appear in this section; the upcoming list is counted but not
            // shown.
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
        // Runs the query object in the caller's scope and returns its result untyped; the other
        // run methods below follow the same pattern.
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
        val accessQuery = SqlClauseBuilder.buildAccessClause(
            filter = filter,
            dateRanges = dateRanges,
            tabName = type
        )

        val completeQuery = accessQuery + when (herdtabName) {
            "Treating" -> "AND at.{Animal_Treatment__c:Status__c} = 'Treating' "
            "Withholding" -> {
                // For "General", the Withholding tab also includes rows still in 'Treating'.
                if (type == "General") {
                    "AND ( at.{Animal_Treatment__c:Status__c} = 'Withholding' OR at.{Animal_Treatment__c:Status__c} = 'Treating') "
                } else {
                    "AND  at.{Animal_Treatment__c:Status__c} = 'Withholding' "
                }
            }
            else -> "AND ( at.{Animal_Treatment__c:Status__c} != 'Treating' AND at.{Animal_Treatment__c:Status__c} != 'Withholding') "
        }

        val diagSourceSystemFilter = "AND  (at.{Animal_Treatment__c:Source_System__c} != 'MINDA Live' or at.{Animal_Treatment__c:Source_System__c} IS NULL)"

        val outComeFilter =
            "AND (at.{Animal_Treatment__c:Sick_and_Diseased_Outcome__c} IS NULL  OR " +
                    "at.{Animal_Treatment__c:Sick_and_Diseased_Outcome__c} = 'Treatment Added' ) "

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

            // The second query is made by literal text replacement of diagSourceSystemFilter, so
            // that exact string must stay in listQuerySpecFinal; if it changes, replace does
            // nothing and the second query repeats the first.
            val listQuerySpecFinal2 = if (withholdLastOplog.isEmpty()) {
                listQuerySpecFinal.replace(
                    diagSourceSystemFilter,
                    "AND  (at.{Animal_Treatment__c:Source_System__c} = 'MINDA Live') "

                )
            } else {
                // Only 'MINDA Live' rows starting at or after withholdLastOplog are fetched,
                // compared as stored text.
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
                // 'MINDA Live' rows come first, then the others, each keeping its own query order.
                val originalList = getAllTreatmentsFromQuery(listQuerySpec)
                val treatmentsList2 = getAllTreatmentsFromQuery(listQuerySpec2)
                (treatmentsList2 + originalList).toMutableList()
            }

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
        return CoroutineLauncher.runOn(
            externalScope,
            LoadAnimalTreatments(
                localDataStore = this,
                filter = privilege,
                herdsTabName = type,
                dateRanges = dateRanges,
                isListToRepoDiagnosis = isListToRepoDiagnosis
            )
        )
    }

    suspend fun runDiagnosticstQuery(
        externalScope: x_2,
        filter: String
    ): Any {
        return CoroutineLauncher.runOn(
            externalScope,
            DiagnosisRefresher(
                localDataStore = this,
                filter = filter
            )
        )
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
        val source =
            filterDeadAnimals(
                externalScope,
                filter, type, privilege, isListToRepoDiagnosis, dateRanges, true, true
            ) as List<SortKey>

        // "Now" is taken in Pacific/Auckland, while the parsed month uses the default time zone.
        val currentCalendar = Calendar.getInstance(TimeZone.getTimeZone("Pacific/Auckland"))
        val dateFormatter = SimpleDateFormat("yyyy-MM")

        val dataFor6Months = source.filter { model ->
            val startDate =
                ((model.groups.first().first
                        as SObjectRecord).sObject as TreatmentRecord).let {
                    it.startDate
                }

            // The result must parse as "yyyy-MM"; anything else throws ParseException and ends the
            // whole call.
            val inputFormat = DairyUtils.formatIsoToDate(startDate)
            // Define the given date in "yyyy-MM" format
            val givenDateString = inputFormat
            // Parse the given date string to a Date object
            val givenDate: Date = dateFormatter.parse(givenDateString)
            // Define a Calendar instance for the given date
            val givenCalendar = Calendar.getInstance().apply {
                time = givenDate
            }

            // Keep the records whose month is not after the current month
            !givenCalendar.after(currentCalendar) && (givenCalendar[Calendar.YEAR] != currentCalendar[Calendar.YEAR] || givenCalendar[Calendar.MONTH] <= currentCalendar[Calendar.MONTH])
        }

        // Count the unique treatments of each category
        val statusCountList = mutableListOf<Pair<String, Double>>()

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

        // The second stable sort decides the final order, so the list is by category name; the
        // count sort matters only for equal names, which groupBy never yields.
        val sortedLists =
            statusCountList.sortedWith(compareBy { it.second }).sortedWith(compareBy { it.first })
        val sortedList = sortedLists.toMutableList()

        // Groups are built from every record, not only the month-filtered ones, so a group's size
        // can exceed its count in items.
        val diseaseReportData = source.groupBy {
            ((it.groups.first().first as SObjectRecord).sObject as TreatmentRecord).category!!
        }
        val diseaseReportData2 = LinkedHashMap<String, List<SortKey>>()
        // Stable sorts give ascending group size with ties by name, e.g. sizes 3,1,1 for C,B,A
        // become A,B,C; toMap keeps this order, and each group is ordered by start date text.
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
        val orderedMap: MutableMap<String, List<SortKey>> = mutableMapOf()

        // Categories present in the counted list take its alphabetical order first.
        sortedList.forEach { it2 ->
            if (diseaseReportData2.containsKey(it2.first)) {
                orderedMap[it2.first] = diseaseReportData2[it2.first] ?: ArrayList()
            }
        }

        val map2Aux = LinkedHashMap<String, List<SortKey>>()

        map2Aux.putAll(orderedMap)

        // Categories absent from the month-filtered counts are appended afterwards in their size
        // order.
        diseaseReportData2.forEach { it2 ->
            it2.let {
                if (!map2Aux.containsKey(it.key)) {
                    map2Aux[it.key] = it.value
                }
            }
        }

        // The same map is cleared and refilled, so it ends with the final key order.
        diseaseReportData2.clear()

        diseaseReportData2.putAll(map2Aux)

        Log.e("list order", "${diseaseReportData2.keys}")
        val mixedResults = GroupedResult()
        mixedResults.groups = diseaseReportData2
        mixedResults.items = sortedList

        // The treatments count is only queried when there is no grouped data
        val countDairyData = if (diseaseReportData2.isNotEmpty()) 0L
        else (runTreatmentsCountQuery(filter, dateRanges) as Number).toLong()

        return Pair(countDairyData, mixedResults)

    }

    suspend fun runDocumentIdQuery(
        externalScope: x_2,
        type: String
    ): Any {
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
        return CoroutineLauncher.runOn(
            externalScope,
            TreatmentDoseQueryCoroutine(
                treatmentKeys = treatmentKeys,
                smartStore = this
            )
        )
    }
}
