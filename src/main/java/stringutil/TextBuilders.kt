package stringutil

/** The minifier's outlines of string building. */
object TextBuilders {
    /** A builder holding the [parts] in order; a null part is appended as "null". */
    @JvmStatic
    fun builderOf(vararg parts: String?): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }

    @JvmStatic
    fun join(vararg parts: String?): String = builderOf(*parts).toString()
}
