package textutil

/** The minifier's outlines of string building. */
object StringBuilderUtils {
    /** [first] then [second]; a null one is written as "null". */
    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    @JvmStatic
    fun appendAll(builder: StringBuilder, vararg parts: String?) {
        parts.forEach { builder.append(it) }
    }
}
