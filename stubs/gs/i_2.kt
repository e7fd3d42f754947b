// Bridge: gs.i_2 is the minified name of org.threeten.bp.LocalTime: an object with the static field
// the callers use, and the fields read on a LocalTime as extensions (callers import gs.*).
package gs

import org.threeten.bp.LocalTime

object i_2 {
    /** LocalTime.MIDNIGHT */
    @JvmField
    val j: LocalTime = LocalTime.MIDNIGHT
}

/** The hour field: hour. */
val LocalTime.d: Int get() = hour

/** The nano field: nano. */
val LocalTime.g: Int get() = nano
