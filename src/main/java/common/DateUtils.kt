package common

import androidx.compose.runtime.State
import app.sync.VatRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import sobject.SObjectRecord

/** Record and time helpers of the monthly hygiene check. */
object DateUtils {
    /** The check's stored entries (records holding a VatRecord). */
    @JvmStatic
    fun selectedRecords(items: State<List<SObjectRecord>>): List<SObjectRecord> = items.value.filter { it.sObject is VatRecord }

    /** The check's records as they are listed. */
    @JvmStatic
    fun itemRecords(items: State<List<SObjectRecord>>): List<SObjectRecord> = items.value

    /** Now in the org's date-time form, UTC. */
    @JvmStatic
    fun nowIso(): String = isoOf(Date())

    /** [date] in the org's date-time form, UTC; "" for none. */
    @JvmStatic
    fun isoOf(date: Date?): String = if (date == null) "" else SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    /** The date of an org date-time, or null. */
    @JvmStatic
    fun parseIso(text: String?): java.util.Calendar? = runCatching {
        java.util.Calendar.getInstance().apply { time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text!!)!! }
    }.getOrNull()
}
