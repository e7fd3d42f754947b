// Bridge: text.NumberParser is an invented name for the Kotlin stdlib's String.toDoubleOrNull (StringsKt).
package text

object NumberParser {
    @JvmStatic
    fun parseDoubleOrNull(text: String): Double? = text.toDoubleOrNull()
}
