// Bridge: gs.r_2 is the minified name of org.threeten.bp.ZoneId: an object with the static member the
// callers use (returning the real ZoneId), and the members called on a ZoneId as extensions (callers
// import gs.*). The callers go on from ZoneId.getRules() to ZoneRules and ZoneOffsetTransition
// under minified member names; those extensions are here too.
package gs

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.zone.ZoneOffsetTransition
import org.threeten.bp.zone.ZoneRules

object r_2 {
    /** ZoneId.of(zoneId) */
    @JvmStatic
    fun p(zoneId: String): ZoneId = ZoneId.of(zoneId)
}

/** getRules() */
fun ZoneId.n(): ZoneRules = rules

/** ZoneRules.getOffset(instant) */
fun ZoneRules.a(instant: Instant): ZoneOffset = getOffset(instant)

/** ZoneRules.getOffset(localDateTime) */
fun ZoneRules.b(localDateTime: LocalDateTime): ZoneOffset = getOffset(localDateTime)

/** ZoneRules.getTransition(localDateTime) */
fun ZoneRules.c(localDateTime: LocalDateTime): ZoneOffsetTransition? = getTransition(localDateTime)

/** ZoneOffsetTransition.isGap() */
fun ZoneOffsetTransition.b(): Boolean = isGap

/** ZoneOffsetTransition's transition field: dateTimeBefore. */
val ZoneOffsetTransition.d: LocalDateTime get() = dateTimeBefore

/** ZoneOffsetTransition's offsetBefore field. */
val ZoneOffsetTransition.e: ZoneOffset get() = offsetBefore

/** ZoneOffsetTransition's offsetAfter field. */
val ZoneOffsetTransition.f: ZoneOffset get() = offsetAfter
