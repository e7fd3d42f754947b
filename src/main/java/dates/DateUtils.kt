package dates

object DateUtils {
    /** The month [month] (1 to 12) of [year] as the screens hold it: a Calendar month (0 to 11) and the year. */
    @JvmStatic
    fun monthRange(month: Int, year: Int): Pair<Int, Int> = Pair(month - 1, year)

    /** The date of an ISO date-time ("yyyy-MM-dd'T'HH:mm:ss.SSSZ", or a plain yyyy-MM-dd), or null when it is neither. */
    fun parseIsoDate(text: String): java.util.Date? =
        listOf("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd").firstNotNullOfOrNull { pattern ->
            runCatching { java.text.SimpleDateFormat(pattern, java.util.Locale.US).parse(text) }.getOrNull()
        }

    /** [date] as an ISO date-time of the device's zone. */
    fun formatIsoDate(date: java.util.Date): String = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.US).format(date)

    /** The ISO date-time [text] in the same form, or "" when it does not parse. */
    fun formatIsoDate(text: String): String = parseIsoDate(text)?.let { formatIsoDate(it) } ?: ""

    // Monthly hygiene check: a vat's stored milkings (org date-times, common.DateUtils) as its form shows them
    // (VatItemsBuilderContinuation)
    /** The date of the org date-time [text] as the vat form shows it ("EE d MMM"), or "" when it does not parse. */
    @JvmStatic
    fun formatDisplayDate(text: String?): String = parseCalendar(text.orEmpty())?.let { java.text.SimpleDateFormat("EE d MMM").format(it.time) } ?: ""

    /** The time of the org date-time [text] as the vat form shows it ("h:mm a"), or "" when it does not parse. */
    @JvmStatic
    fun formatDisplayTime(text: String?): String = parseCalendar(text.orEmpty())?.let { java.text.SimpleDateFormat("h:mm a").format(it.time) } ?: ""

    /** The org date-time [text] as a Calendar, or null when it does not parse. */
    @JvmStatic
    fun parseCalendar(text: String): java.util.Calendar? = common.DateUtils.parseIso(text)

    /** The list that [state] holds. */
    @JvmStatic
    fun getItemsList(state: androidx.compose.runtime.State<*>): List<*> = state.value as List<*>
}
