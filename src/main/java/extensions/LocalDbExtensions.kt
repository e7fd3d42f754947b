package extensions

import app.dairy.util.DairyUtils
import java.util.Calendar

/** The doses counted once per administered time (DairyUtils.distinctKeys). */
fun List<*>.distinctKeys(): List<Any?> = DairyUtils.distinctKeys(this)

/** Whether both calendars fall on the same day (DairyUtils.isSameDay). */
fun Calendar.isSameDay(other: Calendar?): Boolean = DairyUtils.isSameDay(this, other)
