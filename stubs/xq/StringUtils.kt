// Bridge: xq.StringUtils is an invented name for kotlin.text.StringsKt; it hands on to the Kotlin
// stdlib.
package xq

object StringUtils {
    /** isBlank() */
    @JvmStatic
    fun isBlankText(text: CharSequence): Boolean = text.isBlank()

    /** lastIndex */
    @JvmStatic
    fun lastIndex(text: CharSequence): Int = text.lastIndex

    /** trim() */
    @JvmStatic
    fun trimText(text: CharSequence): CharSequence = text.trim()
}
