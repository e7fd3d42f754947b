// Bridge: strings.StringUtils is an invented name for kotlin.text.StringsKt; it hands on to the
// Kotlin stdlib.
package strings

object StringUtils {
    /** contains(other, ignoreCase) */
    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    /** lastIndex */
    @JvmStatic
    fun lastIndex(text: CharSequence): Int = text.lastIndex

    /** replace(oldValue, newValue, ignoreCase) */
    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String, ignoreCase: Boolean): String =
        text.replace(oldValue, newValue, ignoreCase)

    /** split(vararg delimiters) */
    @JvmStatic
    fun split(text: CharSequence, vararg delimiters: String): List<String> = text.split(*delimiters)

    /**
     * The callers pass the suffix "-sst" first and a file name second and read a number from the
     * result: removeSuffix(suffix), as xq.m_2.p1 at the parallel call site in MigrationAdapter.
     */
    @JvmStatic
    fun substringAfter(suffix: String, text: String): String = text.removeSuffix(suffix)
}
