/*
 * Builds a text fragment of date conditions on one column for a larger query. The lower bound is
 * either the caller's start date or a computed default, and each usable range becomes a start/end
 * pair, with all pairs joined by OR. Dates given as yyyy-MM-dd are read as local midnight and
 * written as UTC timestamps with a literal +0000 suffix.
 */
package com.application.dairy.diary.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DataManagerUtil{
            /**
             * Every non-empty result begins with AND, so it can only be appended after an existing
             * condition.
             */
            fun accessDateRangeQuery(
                queriedName: String, ranges: List<AccessDateRangeData>,
                skipCondition: Boolean = false, startDate: String? = null
            ): String {
                val serverDateFormat = SimpleDateFormat("yyyy-MM-dd")
                val serverDateTimeFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000")
                val c = Calendar.getInstance()
                serverDateTimeFormat.timeZone = TimeZone.getTimeZone("UTC")
                val mStartDate: String
                if (!startDate.isNullOrEmpty()) {
                    mStartDate = startDate
                } else {
                    // Default start: the earlier of the previous season's June 1st and 18 months ago
                    val serverDateTimeFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000")
                    val c = Calendar.getInstance(TimeZone.getTimeZone(TimeZone.getDefault().id))
                    serverDateTimeFormat.timeZone = TimeZone.getTimeZone("UTC")
                    val cal = Calendar.getInstance()
                    val serverDateFormat = SimpleDateFormat("yyyy-MM-dd")
                    // Calendar months count from zero, so 5 is June.
                    cal.add(Calendar.YEAR, -1)
                    if (cal[Calendar.MONTH] < 5) {
                        cal.add(Calendar.YEAR, -1)
                    }
                    cal[Calendar.MONTH] = 5
                    cal[Calendar.DAY_OF_MONTH] = cal.getActualMinimum(Calendar.DAY_OF_MONTH)
                    val sixMonths = Calendar.getInstance()
                    sixMonths.add(Calendar.MONTH, -18)
                    // E.g. in March, the June 1st two years back (about 21 months ago) is earlier
                    // than 18 months ago and is kept; in August, last year's June 1st (about 14
                    // months ago) is later, so the day 18 months back is used.
                    val d = if (cal.before(sixMonths)) {
                        // Formatting to yyyy-MM-dd and parsing back drops the time of day, leaving
                        // local midnight of that day.
                        serverDateFormat.parse(serverDateFormat.format(cal.timeInMillis)) as Date
                    } else {
                        serverDateFormat.parse(serverDateFormat.format(sixMonths.timeInMillis)) as Date
                    }
                    c.time = d
                    // Local midnight is written in UTC, so east of UTC the timestamp falls on the
                    // previous evening.
                    mStartDate = serverDateTimeFormat.format(c.time)
                }
                // Ranges with a null, empty or literal "null" start date are dropped; if none
                // remain, only the start condition is produced.
                val filteredRanges = ranges.filter { !it.startDate.isNullOrEmpty() && it.startDate != "null" }
                val startDateCondition = "($queriedName >= '$mStartDate')"
                if (filteredRanges.isNotEmpty()) {
                    val rangesQuery = filteredRanges
                        .joinToString(" OR ") { r ->
                            val rangeQuery = StringBuilder()
                            if (r.startDate?.isNotEmpty()!!) {
                                c.timeZone = TimeZone.getTimeZone(TimeZone.getDefault().id)
                                // A start date that is not yyyy-MM-dd makes parse throw
                                // ParseException, which aborts the whole query.
                                val formattedStartDate =
                                    serverDateTimeFormat.format(serverDateFormat.parse(r.startDate)?.time)
                                var formattedEndDate = ""
                                (r.endDate ?: "").let { endDate ->
                                    if (endDate.isNotEmpty()) {
                                        formattedEndDate = serverDateTimeFormat.format(
                                            serverDateFormat.parse(endDate)?.time
                                        )
                                    } else {
                                        // Ranges without an end date stay open until three months
                                        // from today, cut to local midnight.
                                        val cal = Calendar.getInstance()
                                        cal.add(Calendar.MONTH, 3)
                                        val formatted = serverDateTimeFormat.format(
                                            serverDateFormat.parse(serverDateFormat.format(cal.timeInMillis))?.time
                                        )
                                        formattedEndDate = formatted
                                    }
                                }
                                // Each range yields "(column >= 'start' AND column <= 'end')",
                                // with both bounds inclusive.
                                rangeQuery.append("(")
                                    .append(queriedName).append("  >= '")
                                    .append(formattedStartDate).append("' AND ")
                                    .append("$queriedName <= '").append(formattedEndDate).append("')")
                            }
                            rangeQuery.toString()
                        }
                    // With skipCondition the lower bound is left out, giving " AND (r1 OR r2)";
                    // otherwise the result is " AND (column >= 'start') AND (r1 OR r2)".
                    val mainQuery = if (skipCondition) {
                        StringBuilder(" AND (")
                    } else {
                        StringBuilder(" AND ").append(startDateCondition).append(" AND (")
                    }
                    return mainQuery.append(rangesQuery).append(")").toString()
                } else {
                    // With no usable ranges, skipCondition yields an empty string; otherwise the
                    // result is just the lower bound with a space on both sides.
                    return if (skipCondition) "" else " AND $startDateCondition "
                }
            }
}
