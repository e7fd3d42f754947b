// Bridge: e0.JsonBuilder is an invented name for a merged class of R8 outlines; concat is the string
// concatenation outline (prefix + number + suffix) of Compose's Constraints messages.
package e0

object JsonBuilder {
    @JvmStatic
    fun concat(prefix: String, value: Int, suffix: String): String = prefix + value + suffix
}
