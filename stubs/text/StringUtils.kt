// Bridge: text.StringUtils is the Kotlin stdlib's string checks (StringsKt) as the app calls them.
package text

object StringUtils {
    @JvmStatic fun isBlank(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** String.split(vararg delimiters) (AllaLix: the parts of a fraction such as "1/4"). */
    @JvmStatic fun split(text: String, delimiters: Array<String>): List<String> = text.split(*delimiters)

    /** String?.equals(other, ignoreCase) (CustomProductViewModel: names, ids and flags of products). */
    @JvmStatic fun equals(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)
    /** [equals] under the name CheckOtherSelection calls (the "other" drug). */
    @JvmStatic fun equalsText(text: String?, other: String?, ignoreCase: Boolean): Boolean = equals(text, other, ignoreCase)

    /** String.replace(old, new, ignoreCase) and CharSequence.trim() (UpdateDosageState: "24 hr" to "24"). */
    @JvmStatic fun replace(text: String, oldValue: String, newValue: String, ignoreCase: Boolean): String = text.replace(oldValue, newValue, ignoreCase)

    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()
    /** [equals] under the name the FEP actions' list calls (an action's type). */
    @JvmStatic fun textEquals(text: String?, other: String?, ignoreCase: Boolean): Boolean = equals(text, other, ignoreCase)
}
