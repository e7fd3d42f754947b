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

    // Monthly hygiene check: a vat's stored milkings as its form shows them (VatItemsBuilderContinuation)
    /** The date of the ISO date-time [text] as the vat form shows it ("EE d MMM"), or "" when it does not parse. */
    @JvmStatic
    fun formatDisplayDate(text: String?): String =
        parseIsoDate(text.orEmpty())?.let { java.text.SimpleDateFormat("EE d MMM").format(it) } ?: ""

    /** The time of the ISO date-time [text] as the vat form shows it ("h:mm a"), or "" when it does not parse. */
    @JvmStatic
    fun formatDisplayTime(text: String?): String =
        parseIsoDate(text.orEmpty())?.let { java.text.SimpleDateFormat("h:mm a").format(it) } ?: ""

    /** The ISO date-time [text] as a Calendar, or null when it does not parse. */
    @JvmStatic
    fun parseCalendar(text: String): java.util.Calendar? =
        parseIsoDate(text)?.let { date -> java.util.Calendar.getInstance().apply { time = date } }

    /** The list that [state] holds. */
    @JvmStatic
    fun getItemsList(state: androidx.compose.runtime.State<*>): List<*> = state.value as List<*>
}
