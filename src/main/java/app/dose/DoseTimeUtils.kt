package app.dose

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/** Time steps of the dose and withholding calculations, on epoch milliseconds. */
object DoseTimeUtils {
    /** The device's time zone, in which dose hours are read. */
    @JvmField
    val zone: ZoneId = ZoneId.systemDefault()

    /** [time] plus a fixed number of [hours]. */
    @JvmStatic
    fun addHours(hours: Int, time: Long): Long = Instant.ofEpochMilli(time).plusSeconds(hours * 3600L).toEpochMilli()

    /** The hour of day (0 to 23) of [time] in [zone]. */
    @JvmStatic
    fun getHourOfDay(time: Long): Int = ZonedDateTime.ofInstant(Instant.ofEpochMilli(time), zone).hour
}
