package dateutil

import java.util.Calendar

/** The parts of a stored date, as the note page shows an edited note's date. */
object DateParts {
    /**
     * The day, the month (0 to 11, as Calendar counts) and the year of [date] (an ISO date or date-time: its
     * first ten characters, yyyy-MM-dd); today's when it does not parse.
     */
    @JvmStatic
    fun split(date: String): IntArray {
        val parsed = runCatching { java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(date.take(10)) }.getOrNull()
        val calendar = Calendar.getInstance().apply { if (parsed != null) time = parsed }
        return intArrayOf(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR))
    }
}
