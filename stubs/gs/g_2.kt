// Bridge: gs.g_2 is the minified name of org.threeten.bp.LocalDate: an object with the static members
// the callers use (returning the real LocalDate), and the members called on a LocalDate as extensions
// (callers import gs.*). See f_2.kt for why it is not a typealias.
package gs

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.chrono.ChronoLocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.Temporal
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalUnit

object g_2 {
    /** LocalDate.now() */
    @JvmStatic
    fun B(): LocalDate = LocalDate.now()

    /** LocalDate.now(zone) */
    @JvmStatic
    fun D(zone: ZoneId): LocalDate = LocalDate.now(zone)

    /** LocalDate.of(year, month, dayOfMonth) */
    @JvmStatic
    fun E(year: Int, month: Int, dayOfMonth: Int): LocalDate = LocalDate.of(year, month, dayOfMonth)

    /** LocalDate.parse(text, formatter) */
    @JvmStatic
    fun H(text: CharSequence, formatter: DateTimeFormatter): LocalDate = LocalDate.parse(text, formatter)

    /** LocalDate.from(temporal) */
    @JvmStatic
    fun q(temporal: TemporalAccessor): LocalDate = LocalDate.from(temporal)
}

/** The year field: year. */
val LocalDate.d: Int get() = year

/** The day field: dayOfMonth. */
val LocalDate.f: Int get() = dayOfMonth

/** until(endExclusive, unit) */
fun LocalDate.j(endExclusive: Temporal, unit: TemporalUnit): Long = until(endExclusive, unit)

/** plusMonths(monthsToAdd) */
fun LocalDate.K(monthsToAdd: Long): LocalDate = plusMonths(monthsToAdd)

/** toEpochDay() */
fun LocalDate.l(): Long = toEpochDay()

/** compareTo(other) */
fun LocalDate.m(other: ChronoLocalDate): Int = compareTo(other)

/** The proleptic month (year * 12 + month - 1), read through ChronoField.PROLEPTIC_MONTH. */
fun LocalDate.u(): Long = getLong(ChronoField.PROLEPTIC_MONTH)

/** lengthOfMonth() */
fun LocalDate.y(): Int = lengthOfMonth()
