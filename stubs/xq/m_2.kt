// Bridge: xq.m_2 is the minified name of kotlin.text.StringsKt (Strings, StringsJVM); it hands on to
// the Kotlin stdlib. Members taking a `mask` are the `$default` forms: a set bit means "use the
// default" for that parameter (0x2 startIndex, 0x4 ignoreCase).
package xq

object m_2 {
    /** contains(other, ignoreCase) */
    @JvmStatic
    fun U0(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    /** contains(other) */
    @JvmStatic
    fun W0(text: CharSequence, other: CharSequence): Boolean = text.contains(other)

    /** endsWith(suffix) */
    @JvmStatic
    fun Y0(text: String, suffix: String): Boolean = text.endsWith(suffix)

    /** equals(other, ignoreCase) */
    @JvmStatic
    fun Z0(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)

    /** indexOf(char, startIndex, ignoreCase) */
    @JvmStatic
    fun e1(text: CharSequence, char: Char, startIndex: Int, ignoreCase: Boolean, mask: Int): Int =
        text.indexOf(
            char,
            if (mask and 2 != 0) 0 else startIndex,
            if (mask and 4 != 0) false else ignoreCase,
        )

    /** isBlank() */
    @JvmStatic
    fun h1(text: CharSequence): Boolean = text.isBlank()

    /** lastIndexOf(char, startIndex) */
    @JvmStatic
    fun i1(text: CharSequence, char: Char, startIndex: Int, mask: Int): Int =
        if (mask and 2 != 0) text.lastIndexOf(char) else text.lastIndexOf(char, startIndex)

    /** removeSuffix(suffix); the callers pass the suffix first. */
    @JvmStatic
    fun p1(suffix: String, text: String): String = text.removeSuffix(suffix)

    /** replace(oldValue, newValue, ignoreCase) */
    @JvmStatic
    fun r1(text: String, oldValue: String, newValue: String, ignoreCase: Boolean): String =
        text.replace(oldValue, newValue, ignoreCase)

    /** split(vararg delimiters) */
    @JvmStatic
    fun w1(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)

    /** startsWith(prefix, ignoreCase) */
    @JvmStatic
    fun y1(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    /** substringBefore(delimiter) */
    @JvmStatic
    fun F1(text: String, delimiter: String): String = text.substringBefore(delimiter)

    /** trim() */
    @JvmStatic
    fun G1(text: CharSequence): CharSequence = text.trim()
}

/** contains(other, ignoreCase), in the extension form that the readable decompiled code calls. */
fun CharSequence.U0(other: CharSequence, ignoreCase: Boolean = false): Boolean = contains(other, ignoreCase)
