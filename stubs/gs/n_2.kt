// Bridge: gs.n_2 is the minified name of org.threeten.bp.Period: an object with the static member the
// callers use, and the field read on a Period as an extension (callers import gs.*).
package gs

import org.threeten.bp.Period

object n_2 {
    /** Period.of(years, months, days) */
    @JvmStatic
    fun b(years: Int, months: Int, days: Int): Period = Period.of(years, months, days)
}

/** The months field: months. */
val Period.e: Int get() = months
