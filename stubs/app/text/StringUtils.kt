// Bridge: app.text.StringUtils is an invented name for kotlin.text.StringsKt; it hands on to the
// Kotlin stdlib.
package app.text

object StringUtils {
    /** isNullOrEmpty() */
    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
