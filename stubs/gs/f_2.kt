// Bridge: gs.f_2 is the minified name of org.threeten.bp.Instant. ThreeTen's classes are final Java
// classes without a companion, so one name cannot be both a typealias and the holder of the static
// calls: gs.f_2 is an object with the static members the callers use (returning the real Instant),
// and the members called on an Instant are extensions here (callers import gs.*).
package gs

import org.threeten.bp.Instant
import org.threeten.bp.temporal.TemporalAccessor

object f_2 {
    /** Instant.from(temporal) */
    @JvmStatic
    fun m(temporal: TemporalAccessor): Instant = Instant.from(temporal)

    /** Instant.ofEpochMilli(epochMilli) */
    @JvmStatic
    fun n(epochMilli: Long): Instant = Instant.ofEpochMilli(epochMilli)

    /** Instant.ofEpochSecond(epochSecond, nanoAdjustment) */
    @JvmStatic
    fun o(epochSecond: Long, nanoAdjustment: Long): Instant = Instant.ofEpochSecond(epochSecond, nanoAdjustment)
}

/** The seconds field: epochSecond. */
val Instant.d: Long get() = epochSecond

/** The nanos field: nano. */
val Instant.e: Int get() = nano

/** toEpochMilli() */
fun Instant.s(): Long = toEpochMilli()
