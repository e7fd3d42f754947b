package dateformat

import java.text.SimpleDateFormat
import java.util.Locale

/** A stored date (yyyy-MM-dd, or a date-time starting so) as the app shows it: dd/MM/yyyy; "" when there is none. */
fun String?.toNzFormat(): String {
    if (this.isNullOrEmpty()) return ""
    val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(this.take(10)) ?: return this
    return SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(date)
}

/** The year and month of a stored date (yyyy-MM-dd, or a date-time starting so): yyyy-MM. */
fun String?.toYearMonthFormat(): String = this.orEmpty().take(7)
