// Bridge: gs.u_2 is the minified name of org.threeten.bp.ZonedDateTime: an object with the static
// members the callers use (returning the real ZonedDateTime), and the field read on a ZonedDateTime
// as an extension (callers import gs.*). See f_2.kt for why it is not a typealias.
package gs

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

object u_2 {
    /** ZonedDateTime.ofInstant(instant, zone) */
    @JvmStatic
    fun o(instant: Instant, zone: ZoneId): ZonedDateTime = ZonedDateTime.ofInstant(instant, zone)

    /** ZonedDateTime.ofLocal(localDateTime, zone, preferredOffset) */
    @JvmStatic
    fun p(localDateTime: LocalDateTime, zone: ZoneId, preferredOffset: ZoneOffset?): ZonedDateTime =
        ZonedDateTime.ofLocal(localDateTime, zone, preferredOffset)
}

/** The dateTime field: toLocalDateTime(). */
val ZonedDateTime.d: LocalDateTime get() = toLocalDateTime()
