// Bridge: text.StringUtils is the Kotlin stdlib's string checks (StringsKt) as the app calls them.
package text

object StringUtils {
    @JvmStatic fun isBlank(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
