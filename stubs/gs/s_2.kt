// Bridge: gs.s_2 is the minified name of org.threeten.bp.ZoneOffset (used as a type); the field read
// on it is an extension (callers import gs.*).
package gs

import org.threeten.bp.ZoneOffset

typealias s_2 = ZoneOffset

/** The totalSeconds field: totalSeconds. */
val ZoneOffset.e: Int get() = totalSeconds
