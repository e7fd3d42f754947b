// Bridge: text.TextUtils is an invented name for kotlin.text.StringsKt; shorten(n, text) is
// dropLast(text, n) (SortKeyExtractor drops the zone offset of a date-time before comparing).
package text

object TextUtils {
    @JvmStatic fun shorten(count: Int, text: String): String = text.dropLast(count)
}
