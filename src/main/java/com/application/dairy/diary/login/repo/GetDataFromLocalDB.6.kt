package com.application.dairy.diary.login.repo

import extensions.distinctKeys
import extensions.isSameDay
import app.elrinex.history.SortKey
import org.threeten.bp.Instant
import org.threeten.bp.Month
import org.threeten.bp.ZoneId
import structures.StructuresData
import app.sync.VatRecord
import app.withholding.WithholdingCalculator
import java.util.Calendar
import java.util.TimeZone

/**
 * Reads per-month withholding notes from local records and groups treatments into due lists.
 */
open class GetDataFromLocalDB {
    fun getStructuresData(
        month: Month,
        category: String,
        records: List<VatRecord>
    ): StructuresData {
        val filteredList = records.filter { it.category == category }
        // June gives a null resetTime, so the previous-month fallback below never applies in June.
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
            // True when no record in the category has a numeric note for this month, or only the
            // "Used" record has one.
            if (july1stStructures.isEmpty()) true
            else if (july1stStructures.size == 1 && july1stStructures.first().unit == "Used") true
            else null
        }

        // Month.minus wraps around the year: JANUARY - 1 gives DECEMBER.
        val newMonth = if (resetTime == true) month - 1 else month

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

        // resetTime becomes false whenever days, hours and percentage all fail to parse, whatever
        // the month.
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
     * Splits items into "First" (completed, late, or due today) and "Second" (due on a later day).
     * Kind 1 means completed, 2 late and 3 pending.
     */
    private fun getTreatingList(
        listItems: List<SortKey>,
        category: String
    ): Map<String, List<SortKey>> {

        val firstListList = arrayListOf<SortKey>()
        val secondListList = arrayListOf<SortKey>()

        listItems.forEach {

            val ts = WithholdingCalculator.expandTreatments(it.doses.map { g ->
                g.first
            })
            val records = arrayListOf<Any?>()
            it.doses.forEach { g ->
                records.addAll(g.second)
            }
            // The count of distinct record keys picks the next entry of ts. With 2 distinct keys
            // and 5 expanded treatments, ts[2] is used.
            val size = records.distinctKeys()
            // When the count reaches ts.size, the item is kind 1 with no due time. This check also
            // keeps the index below in range.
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

                val date = Calendar.getInstance()
                date.timeInMillis = document

                var isLate = false
                // Truncated to midnight of the treatment's day in the default time zone.
                date.set(Calendar.MILLISECOND, 0)
                date.set(Calendar.SECOND, 0)
                date.set(Calendar.MINUTE, 0)
                date.set(Calendar.HOUR_OF_DAY, 0)

                val todayTimeStampInstant =
                    Instant.ofEpochMilli(Calendar.getInstance().timeInMillis)

                val treatmentInstant = Instant.ofEpochMilli(document)

                // Both instants use the same zone, so the day comparison is consistent.
                val zone = ZoneId.of(TimeZone.getDefault().id)

                val todayTimeStampLocalDate = treatmentInstant.atZone(zone).toLocalDate()

                val today = todayTimeStampInstant.atZone(zone).toLocalDate()

                try {

                    // Late means an earlier calendar day. An earlier time today is not late.
                    isLate = todayTimeStampLocalDate.isBefore(today)

                } catch (ex: Exception) {
                    // the treatment is not treated as late when the dates can't be compared
                }

                if (isLate) {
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
                    if (todayCalender.isSameDay(treatmentDayCalendar))
                        firstListList.add(item)
                    else
                        secondListList.add(item)
                }
            }
        }

        // For "General", dayStart breaks ties before name.
        val firstList =
            if (category == "General")
                firstListList.sortedWith(
                    compareBy<SortKey>(
                        { it.kind },
                        { treatmentOrder(it) },
                        { it.dueTime },
                        { it.dayStart },
                        { it.name }
                    )
                ).toMutableList()
            else firstListList.sortedWith(
                compareBy<SortKey>(
                    { it.kind },
                    { treatmentOrder(it) },
                    { it.dueTime },
                    { it.name }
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
                        { it.name }
                    )
                ).toMutableList()
            else secondListList.sortedWith(
                compareBy<SortKey>(
                    { it.kind },
                    { treatmentOrder(it) },
                    { it.dueTime },
                    { it.name }
                )
            ).toMutableList()
        // Both keys are always present, even when their lists are empty.
        return mapOf("First" to firstList, "Second" to secondList)
    }

}
