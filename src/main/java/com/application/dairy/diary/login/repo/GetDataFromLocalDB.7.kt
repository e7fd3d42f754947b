package com.application.dairy.diary.login.repo

import app.dairy.util.DairyUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import app.elrinex.history.SortKey
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import app.withholding.WithholdingCalculator

open class GetDataFromLocalDB {

    /**
     * Splits the records into "First" (withholding ended) and "Second" (still running), each
     * sorted. Input SortKeys get their withholdingTime overwritten.
     */
    private fun getWithholdingWHTList(withholdingList: List<SortKey>): MutableMap<String, List<SortKey>> {
        val withholding = ArrayList<SortKey>()

        val treatmentActiveList: ArrayList<SortKey> = ArrayList()

        val timeZone1 = TimeZone.getTimeZone(TimeZone.getDefault().id)
        val calendar = Calendar.getInstance(timeZone1)


        withholdingList.forEach { sKey ->
            val withholdingEndDate =
                sKey.records.first().second.data.withholdingEndDate ?: ""

            // dateToMillis returns -1 for an unusable date. In that case `time` becomes the call's
            // start time, and it is used only as the fourth SortKey argument.
            var time = DairyUtils.dateToMillis(withholdingEndDate)
            if (time == -1L) {
                time = calendar.getTimeInMillis()
            }

            val doseList =
                sKey.records.map { it.second }
            val whCal = WithholdingCalculator
            val e_CalculatedDoseList = whCal.expandTreatments(doseList)

            // Without a stored end date the end of withholding is calculated from the doses
            if (sKey.records.first().second.data.withholdingEndDate.isNullOrEmpty()) {
                // last() throws when expandTreatments returns an empty list. Every SortKey needs
                // at least one record and one expanded dose.
                val _Dose = e_CalculatedDoseList.last()
                val _Diagno = sKey.diagnosis
                sKey.withholdingTime = whCal.computeEndFromMetrics(_Dose, _Diagno?.data)
            } else {
                sKey.withholdingTime = time
            }

            // Truncated to local midnight of the end day, in the default zone, and kept as the day
            // key of the new SortKey.
            val calendar1 = Calendar.getInstance()
            calendar1.timeInMillis = sKey.withholdingTime ?: 0L
            calendar1[Calendar.MILLISECOND] = 0
            calendar1[Calendar.SECOND] = 0
            calendar1[Calendar.MINUTE] = 0
            calendar1[Calendar.HOUR_OF_DAY] = 0

            // A record counts as ended unless now is strictly before its withholdingTime. A null
            // withholdingTime counts as 0, so the record lands under "First".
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
                treatmentActiveList.add(SortKey(
                    sKey.diagnosis,
                    sKey.records,
                    0,
                    time,
                    calendar1.timeInMillis,
                    withholdingTime = sKey.withholdingTime
                ))
            } else {
                withholding.add(SortKey(
                    sKey.diagnosis,
                    sKey.records,
                    0,
                    time,
                    calendar1.timeInMillis,
                    withholdingTime = sKey.withholdingTime
                ))
            }
        }

        val treatmentActiveList2 =
            treatmentActiveList.sortedWith(
                compareBy(
                    { it.records.first().second.data.recordType },
                    { it.withholdingTime },
                    { it.records.first().second.data.treatmentId },
                    { it.records.first().second.data.primaryTreatmentId })
            ).toMutableList()
        // The last two tie-breakers run in the opposite order to the ended list:
        // primaryTreatmentId before treatmentId. compareBy puts null keys first.
        val withholding2 =
            withholding.sortedWith(
                compareBy(
                    { it.records.first().second.data.recordType },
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
     * Only "Withholding" records produce entries. "Treating" records only supply end dates to
     * their group, and records of any other type are dropped. A null recordType throws.
     */
    private fun getWithholdingList(withholdingList: List<SortKey>): MutableMap<String, List<SortKey>> {
        val withholding = ArrayList<SortKey>()
        val treatmentActiveList: ArrayList<SortKey> = ArrayList()

        val withholdingRecords = withholdingList.filter {
            it.records.first().second.data.recordType!! == "Withholding"
        }.toMutableList()

        val treatingList = withholdingList.filter {
            it.records.first().second.data.recordType!! == "Treating"
        }.toMutableList()

        // The calendar is read once per call, so every fallback "now" in the loop is the moment
        // the method started, not the moment each record is handled.
        val timeZone1 = TimeZone.getTimeZone(TimeZone.getDefault().id)
        val calendar = Calendar.getInstance(timeZone1)

        withholdingRecords.forEach { withholdingRC ->

            val isPrimaryTreated = !withholdingRC.records.first().second.data.primaryTreatmentId.isNullOrEmpty()
            val treatmentDate = if (!isPrimaryTreated) {//withholding
                withholdingRC.records.first().second.data.treatmentId ?: ""
            } else {//withholdingPrimary
                withholdingRC.records.first().second.data.primaryTreatmentId ?: ""
            }

            val nextDosePrimary =
                treatingList.filter { treating ->
                    if (isPrimaryTreated)//withholdingPrimary
                        treating.records.first().second.data.primaryTreatmentId.equals(treatmentDate, false)
                    else
                        treating.records.first().second.data.treatmentId.equals(treatmentDate, false)
                }

            nextDosePrimary.forEach { primaryList ->

                if (primaryList.records.first().second.data.withholdingEndDate.isNullOrEmpty()) {

                    val doseList =
                        primaryList.records.map { it.second }
                    val whCal = WithholdingCalculator
                    val e_CalculatedDoseList = whCal.expandTreatments(doseList)

                    val _Dose = e_CalculatedDoseList.last()
                    val _Diagno = primaryList.diagnosis
                    val datCal = whCal.computeEndFromMetrics(_Dose, _Diagno?.data)
                    val isoDateWithMillisParser = try {
                        val localDate = Instant.ofEpochMilli(datCal).atZone(ZoneId.of(TimeZone.getDefault().id))
                        val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        localDate.format(dateFormat)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    // Writes the computed end date back into the shared record data, so the input
                    // list is changed and later lookups parse the stored string instead of
                    // recomputing it. The pattern yields local time with a numeric offset such as
                    // "+0000"; a formatting failure stores "".
                    primaryList.records.first().second.data.withholdingEndDate = isoDateWithMillisParser

                }
            }

            // The filter runs over withholdingRecords, so the result includes withholdingRC itself
            // whenever its key field is non-null. Its end date is therefore usually filled here,
            // before the block further down checks it.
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
                        val whCal = WithholdingCalculator
                        val e_CalculatedDoseList = whCal.expandTreatments(doseList)

                        val _Dose = e_CalculatedDoseList.last()
                        val _Diagno = it.diagnosis
                        val datCal = whCal.computeEndFromMetrics(_Dose, _Diagno?.data)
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

            try {
                if (withholdingRC.records.first().second.data.withholdingEndDate.isNullOrEmpty()) {

                    val doseList =
                        withholdingRC.records.map { it.second }
                    val whCal = WithholdingCalculator
                    val e_CalculatedDoseList = whCal.expandTreatments(doseList)

                    val _Dose = e_CalculatedDoseList.last()
                    val _Diagno = withholdingRC.diagnosis
                    val datCal = whCal.computeEndFromMetrics(_Dose, _Diagno?.data)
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

            if (nextDosePrimary.isNotEmpty()) {
                withholdingDate = nextDosePrimary.maxOfOrNull {
                    DairyUtils.dateToMillis(
                        it.records.first().second.data.withholdingEndDate
                            ?: ""
                    )
                } ?: 0
            }
            if (nextDose.isNotEmpty()) {
                treatmentDatePrimary = nextDose.maxOfOrNull {
                    DairyUtils.dateToMillis(
                        it.records.first().second.data.withholdingEndDate
                            ?: ""
                    )
                } ?: 0
            }
            val treatmentDate_Year: Long =
                DairyUtils.dateToMillis(withholdingRC.records.first().second.data.withholdingEndDate ?: "")

            // The latest of the three end dates wins
            if (withholdingDate > treatmentDatePrimary) {
                withholdingDate =
                    if (withholdingDate > treatmentDate_Year) withholdingDate else treatmentDate_Year
            } else if (treatmentDatePrimary > treatmentDate_Year) {
                withholdingDate = treatmentDatePrimary
            } else {
                withholdingDate = treatmentDate_Year
            }
            // A value of 0 means both groups were empty and -1 comes from dateToMillis. In both
            // cases the time captured before the loop is used, so every such record shares one
            // fallback instant.
            if (withholdingDate == -1L || withholdingDate == 0L) {
                withholdingDate = calendar.getTimeInMillis()
            }

            val calendar1 = Calendar.getInstance()
            calendar1.timeInMillis = withholdingDate
            calendar1[Calendar.MILLISECOND] = 0
            calendar1[Calendar.SECOND] = 0
            calendar1[Calendar.MINUTE] = 0
            calendar1[Calendar.HOUR_OF_DAY] = 0

            // Records for which isNowAtOrAfter holds go under "First", the rest under "Second".
            if (DairyUtils.isNowAtOrAfter(withholdingDate)) {
                treatmentActiveList.add(
                    SortKey(
                        withholdingRC.diagnosis,
                        withholdingRC.records,
                        0,
                        withholdingDate,
                        calendar1.timeInMillis
                    )
                )
            } else {
                withholding.add(
                    SortKey(
                        withholdingRC.diagnosis,
                        withholdingRC.records,
                        0,
                        withholdingDate,
                        calendar1.timeInMillis
                    )
                )
            }
        }

        // withholdingEndDate is compared as a string, so equal-offset ISO strings order
        // chronologically.
        val treatmentActiveList2 = treatmentActiveList.sortedWith(
            compareBy(
                { it.records.first().second.data.recordType },
                { it.withholdingTime },
                { it.records.first().second.data.withholdingEndDate },
                { it.records.first().second.data.treatmentId },
                { it.records.first().second.data.primaryTreatmentId })
        ).toMutableList()
        val withholding2 = withholding.sortedWith(
            compareBy(
                { it.records.first().second.data.recordType },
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
}
