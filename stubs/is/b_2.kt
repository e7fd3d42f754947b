// Bridge: `is`.b_2 is the minified name of org.threeten.bp.format.DateTimeFormatter: an object with the
// static members the callers use (returning the real DateTimeFormatter), and the members called on a
// DateTimeFormatter as extensions (Kotlin callers import `is`.*). ThreeTen's classes are final Java
// classes without a companion, so one name cannot be both a typealias and the holder of the statics.
package `is`

import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor

object b_2 {
    /** DateTimeFormatter.ofPattern(pattern) */
    @JvmStatic
    fun c(pattern: String): DateTimeFormatter = DateTimeFormatter.ofPattern(pattern)

    /** DateTimeFormatter.ofPattern(pattern, locale) */
    @JvmStatic
    fun d(pattern: String, locale: Locale): DateTimeFormatter = DateTimeFormatter.ofPattern(pattern, locale)
}

/** format(temporal) */
fun DateTimeFormatter.b(temporal: TemporalAccessor): String = format(temporal)

/** parse(text) */
fun DateTimeFormatter.e(text: CharSequence): TemporalAccessor = parse(text)
