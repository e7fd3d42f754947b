// Bridge: xq.n_2 is the minified name of kotlin.text.StringsKt (_Strings); the callers pass the count
// first and the string second.
package xq

object n_2 {
    /** padStart(length) with the default space. */
    @JvmStatic
    fun H1(length: Int, text: String): String = text.padStart(length)

    /** take(n) */
    @JvmStatic
    fun K1(n: Int, text: String): String = text.take(n)
}
