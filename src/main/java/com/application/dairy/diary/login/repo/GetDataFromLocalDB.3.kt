package com.application.dairy.diary.login.repo

import animal.AnimalData
import animal.AnimalEntry
import com.application.dairy.diary.utils.AccessDateRangeData
import app.dairy.util2.AppUtils
import cp.i_2
import cp.s_2
import cq.g_2
import exceptions.RepoRefreshException
import extensions.diagnosticOf
import gs.j_2
import history.QueryBuilder
import app.elrinex.history.SortKey
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONArray
import request.TreatmentRequest
import sobject.SObjectRecord
import app.sync.VatRecord
import treatment.Diagnostic
import treatment.TreatmentRecord
import app.dairy.util.DairyUtils
import app.withholding.WithholdingCalculator

// Reads animal, treatment and report data from the local SmartStore database.
open class GetDataFromLocalDB(
    val store: s_2,
) {

    private fun getAllTreatmentsFromQuery(queryResult: JSONArray): List<SortKey> {
        val treatmentObjectParser = TreatmentRecord.parser
        val diagnosticObjectParser = Diagnostic.parser
        val animalTreatmentRequestObjectParser = TreatmentRequest.parser
        val treatmentRecords = JSONArray()
        val diagnosticRecords = JSONArray()
        val animalTreatmentRequestRecords = JSONArray()

        // Each row holds the treatment at 0, the treatment request at 1 and the diagnostic at 2
        for (i in 0 until queryResult.length()) {
            treatmentRecords.put((queryResult[i] as JSONArray)[0])
            // The diagnostic (index 2) and treatment request (index 1) may be null in a row and
            // are then skipped. The treatment at index 0 is always added.
            if(!((queryResult[i] as JSONArray).isNull(2))) {
                diagnosticRecords.put((queryResult[i] as JSONArray)[2])
            }
            if(!(queryResult[i] as JSONArray).isNull(1)) {
                animalTreatmentRequestRecords.put((queryResult[i] as JSONArray)[1])
            }
        }
        val treatmentResults = ArrayList<Result<SObjectRecord<TreatmentRecord>>>()
        for (i in 0 until treatmentRecords.length()) {
            val jsonObject = treatmentRecords.getJSONObject(i)
            // Each parse is wrapped in runCatching, so one malformed record cannot stop the loop
            // over the rest.
            treatmentResults.add(runCatching { treatmentObjectParser.parse(jsonObject) })
        }
        val treatments = AppUtils.collectResults(treatmentResults).records

        val diagnosticResults = ArrayList<Result<SObjectRecord<Diagnostic>>>()
        for (i in 0 until diagnosticRecords.length()) {
            val jsonObject = diagnosticRecords.getJSONObject(i)
            diagnosticResults.add(runCatching { diagnosticObjectParser.parse(jsonObject) })
        }
        val diagnostics = AppUtils.collectResults(diagnosticResults).records

        val animalTreatmentRequestResults = ArrayList<Result<SObjectRecord<TreatmentRequest>>>()
        for (i in 0 until animalTreatmentRequestRecords.length()) {
            val jsonObject = animalTreatmentRequestRecords.getJSONObject(i)
            animalTreatmentRequestResults.add(runCatching { animalTreatmentRequestObjectParser.parse(jsonObject) })
        }
        val animalTreatmentRequests = AppUtils.collectResults(animalTreatmentRequestResults).records
        val treatmentListToReturn = ArrayList<SortKey>()
        // Joined rows repeat a diagnostic once per treatment and request. This yields one SortKey
        // per diagnosticId.
        val uniqueDiagnostics = diagnostics.distinctBy { it.sObject.diagnosticId }
        for (diagnostic in uniqueDiagnostics) {// collect treatment groups for each diag.
            val treatmentsToCome =
                treatments.filter { it.sObject.diagnosticId == diagnostic.sObject.diagnosticId }
            val treatmentList = ArrayList<g_2<SObjectRecord<TreatmentRecord>, List<TreatmentRequest>>>()
            // The same treatment recurs once per joined request row, so it is kept only once per
            // treatmentId.
            val tempDrug: List<SObjectRecord<TreatmentRecord>> = treatmentsToCome.distinctBy { it.sObject.treatmentId }
            for (tmT in tempDrug) {
                treatmentList.add(
                    g_2(tmT,
                animalTreatmentRequests.filter { it.sObject.treatmentId == tmT.sObject.treatmentId || it.sObject.animalId ==  tmT.sObject.animalId }.map {
                    it.sObject
                }))
            }
            treatmentListToReturn.add(
                SortKey(diagnostic,treatmentList)
            )
        }

        /**
         * For Un-Diagnosed treatments
         */
        val treatmentsWithNullDiag = treatments.filter {
            // Un-diagnosed treatments are picked by an empty drugName, not by diagnosticId. Each
            // one becomes its own SortKey with a null diagnostic.
            it.sObject.drugName.isNullOrEmpty()
        }
        for (treatment in treatmentsWithNullDiag.distinctBy { it.sObject.treatmentId }) {

            val treatmentList = ArrayList<g_2<SObjectRecord<TreatmentRecord>, List<TreatmentRequest>>>()

                treatmentList.add(g_2(treatment,
                    animalTreatmentRequests.filter { it.sObject.treatmentId == treatment.sObject.treatmentId || it.sObject.animalId ==  treatment.sObject.animalId }.map {
                        it.sObject
                    }))
                treatmentListToReturn.add(
                    SortKey(null,treatmentList)
                )
        }

        return treatmentListToReturn
    }


    fun getAnimalData(calendarMonth: j_2, animalId: String, vatRecords: List<VatRecord>): AnimalData {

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
        // Every month except JUNE may fall back to reporting on the previous month.
        if(tempMonth != j_2.JUNE) {
            val vatRecordsMonthValid = mutableListOf<VatRecord>().apply {
                selectedAnimalVatRecords.forEach {
                    if (WithholdingCalculator.getNotesForMonth(calendarMonth, it)?.toIntOrNull() != null) {
                        add(it)
                    }
                }
            }

            // The animal has records, but none has an integer note for this month, so the report
            // uses the previous month.
            if (selectedAnimalVatRecords.isNotEmpty() && vatRecordsMonthValid.isEmpty()) {
                reportMonth = calendarMonth.q(-1)
                addCountFlag = true
            } else if (vatRecordsMonthValid.size == 1 && vatRecordsMonthValid.first().usage == "Used") {
                reportMonth = calendarMonth.q(-1)
                addCountFlag = true
            }
        }

        for (vatRecord in selectedAnimalVatRecords) {
            // "Used" records set the overall count from calendarMonth, never from reportMonth. The
            // last such record wins, and one without notes resets count to null.
            if (vatRecord.usage == "Used") {
                val notes = WithholdingCalculator.getNotesForMonth(calendarMonth, vatRecord)
                if (notes != null) {
                    count = notes.toIntOrNull()
                } else {
                    count = null
                    continue
                }
            } else {
                var breedName = vatRecord.breed ?: ""
                if (breedName == "FxA_Cross") {
                    breedName = "Friesian Ayrshire Cross"
                } else if (breedName == "FxJ_Cross") {
                    breedName = "Friesian Jersey Cross"
                }
                val datAnimal = AnimalEntry(vatRecord.id, breedName, null, null,vatRecord.name ?: "")

                val datAnimalBreedOther = if (breedName == "Other") AnimalEntry(
                    datAnimal.id,
                    breedName,
                    vatRecord.otherBreed,
                    null,
                    vatRecord.name ?: "",
                ) else datAnimal
                // Per-animal counts come from reportMonth, which may be the month before
                // calendarMonth.
                val notes = WithholdingCalculator.getNotesForMonth(reportMonth, vatRecord)

                val countNos = if (notes != null) {
                    notes.toIntOrNull()
                } else {
                    null
                }
                var x = datAnimalBreedOther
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
        // The fallback flag is dropped when it produced no count for any animal. It stays null
        // when no fallback happened.
        if (addCountFlag == true && animals.isNotEmpty() && animals.all { it.count == null }) addCountFlag =
            false

        return AnimalData(null, null, null, count, animals, addCountFlag)
    }

    @Throws(RepoRefreshException::class)
    fun getAnimalReportsList(userId: String, from: String, to: String, useGmt: Boolean, treatmentIds: List<AccessDateRangeData>, groupEnabled: Boolean, addCountFlag: Boolean = false): List<SortKey> {

        val treatmentsQuery = QueryBuilder.createAllRecordQuery(userId, treatmentIds, forReport = true)

        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")

        // The literal ".000+0000" suffix matches a UTC timestamp. `format` parses in the default
        // zone, so local midnight is shifted to UTC here.
        val fmt: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000")
        val c = Calendar.getInstance()
        fmt.timeZone = TimeZone.getTimeZone("UTC")
        // A malformed date throws ParseException rather than returning null.
        c.time = format.parse(from)!!
        val beginTime = fmt.format(c.time)

        c.time = format.parse(to)!!
        // One second is taken off midnight of `to`, so the range ends at 23:59:59 of the day
        // before and `to` is exclusive.
        c.add(Calendar.SECOND, -1)
        val endTime = fmt.format(c.time)

        // Without useGmt, only the lower bound is applied.
        val treatmentDateRangeQuery  = if(useGmt) "AND (at.{Animal_Treatment__c:Treatment_Start_Date_Time__c} BETWEEN '$beginTime' and '$endTime') " else "AND (at.{Animal_Treatment__c:Treatment_Start_Date_Time__c} >= '$beginTime') "

        // The "+ 0" forces Animal_ID to sort numerically rather than as text.
        val query = treatmentsQuery + treatmentDateRangeQuery + "AND ({Animal_Treatment__c:Animal_ID__c} IS NOT NULL OR {Animal_Treatment__c:Birth_ID__c} IS NOT NULL) " +
                "AND (at.{Animal_Treatment__c:Sick_and_Diseased_Outcome__c} IS NULL OR at.{Animal_Treatment__c:Sick_and_Diseased_Outcome__c} = 'Treatment Added' ) " + "AND {Animal_Treatment__c:Status__c} not in ('Collected Dead','Culled','Buried on Farm','Other','Sold','Pet Food') " +
                        "AND (at.{Animal_Treatment__c:Drug_Name_DD_App__c} IS NOT NULL OR at.{Animal_Treatment__c:Drug_Name__c} IS NOT NULL) " +
                "ORDER BY at.{Animal_Treatment__c:Birth_ID__c} ASC, at.{Animal_Treatment__c:Animal_ID__c}+ 0 ASC, at.{Animal_Treatment__c:Treatment_Start_Date_Time__c} DESC"

        val sortTreatment = getAllTreatmentsFromQuery(
            try {
                // Only the first page of 10000 rows is read, and rows beyond that are ignored.
                store.q(i_2(query, 10000), 0) // page 0 and 10000 records per page
            } catch (e: Exception) {
                // Any store failure surfaces to callers as RepoRefreshException.
                throw RepoRefreshException("Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.", e)
            }
        )

       return sortTreatment.map { animalGroup ->
           val groups = animalGroup.groups
               var details = ""
               val treatment = animalGroup.record

               val records = groups.map { it.d as SObjectRecord<TreatmentRecord> }
               val waitExp = WithholdingCalculator.expandTreatments(records)
               var updateDate = 0L
               // When addCountFlag is set, groups sort by session date in millis. If the session
               // date is empty, sortValueOf is used instead.
               if(addCountFlag) {
                   val sessionDateTime = (groups.first().d.sObject as TreatmentRecord).sessionDate ?: ""

                   updateDate = DairyUtils.parseIsoDateTimeMillis(
                       sessionDateTime
                   )
                    val sessionDt = (groups.first().d.sObject as TreatmentRecord).sessionDate
                   if(sessionDt.isNullOrEmpty()) {
                       animalGroup.sortValue = WithholdingCalculator.sortValueOf(
                           waitExp.last(),
                           treatment?.sObject
                       )
                   } else {
                       animalGroup.sortValue = updateDate
                   }
               }
               // The status comparison is case-sensitive. "Treating" groups sort by the
               // withholding calculation, and the others sort by treatment date.
               if ( records[0].sObject.status.equals("Treating", false)) {
                   animalGroup.sortTime =   WithholdingCalculator.sortTimeOf(waitExp.last(), diagnosticOf(treatment))

               } else {
                   var dateInUsFormat = 0L
                   // A null treatmentDateTime throws here and is caught. `details` then stays
                   // empty, so sortTime falls back to sortTimeOf.
                   try {
                       details = DairyUtils.formatIsoDateTimeWithPeriod(records[0].sObject.treatmentDateTime!!)
                       dateInUsFormat = DairyUtils.parseIsoDateTimeMillis(records[0].sObject.treatmentDateTime!!)
                   } catch (e: Exception) {
                       e.printStackTrace()
                   }
                   animalGroup.sortTime = if (details.isNotEmpty()) dateInUsFormat else WithholdingCalculator.sortTimeOf(waitExp.last(), diagnosticOf(treatment))
                   // The group count is only set for groups that are not "Treating".
                   if(groupEnabled)  animalGroup.count = records.size
               }

            animalGroup
        }

    }
}
