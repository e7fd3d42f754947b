// Bridge: xq.j_2 is the minified name of kotlin.text.StringsKt (StringNumberConversions); T0 is
// toLongOrNull.
package xq

object j_2 {
    @JvmStatic
    fun T0(text: String): Long? = text.toLongOrNull()
}
