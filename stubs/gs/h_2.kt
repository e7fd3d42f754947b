// Bridge: gs.h_2 is the minified name of org.threeten.bp.LocalDateTime: an object with the static
// members the callers use (returning the real LocalDateTime), and the members called on a
// LocalDateTime as extensions (callers import gs.*). See f_2.kt for why it is not a typealias.
package gs

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.chrono.ChronoLocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.Temporal
import org.threeten.bp.temporal.TemporalUnit

object h_2 {
    /** LocalDateTime.of(date, time) */
    @JvmStatic
    fun q(date: LocalDate, time: LocalTime): LocalDateTime = LocalDateTime.of(date, time)

    /** LocalDateTime.ofEpochSecond(epochSecond, nanoOfSecond, offset) */
    @JvmStatic
    fun r(epochSecond: Long, nanoOfSecond: Int, offset: ZoneOffset): LocalDateTime =
        LocalDateTime.ofEpochSecond(epochSecond, nanoOfSecond, offset)

    /** LocalDateTime.parse(text, formatter) */
    @JvmStatic
    fun s(text: CharSequence, formatter: DateTimeFormatter): LocalDateTime = LocalDateTime.parse(text, formatter)
}

/** The date field: toLocalDate(). */
val LocalDateTime.d: LocalDate get() = toLocalDate()

/** The time field: toLocalTime(). */
val LocalDateTime.e: LocalTime get() = toLocalTime()

/** until(endExclusive, unit) */
fun LocalDateTime.j(endExclusive: Temporal, unit: TemporalUnit): Long = until(endExclusive, unit)

/** toEpochSecond(offset) */
fun LocalDateTime.l(offset: ZoneOffset): Long = toEpochSecond(offset)

/** compareTo(other) */
fun LocalDateTime.m(other: ChronoLocalDateTime<*>): Int = compareTo(other)

/** plusSeconds(seconds) */
fun LocalDateTime.v(seconds: Long): LocalDateTime = plusSeconds(seconds)
