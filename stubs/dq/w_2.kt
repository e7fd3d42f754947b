// Bridge: dq.w_2 is the minified name of kotlin.collections.MapsKt; v0 is mapOf(vararg pairs), here
// taking the cq.g_2 pairs the callers build.
package dq

object w_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <K, V> v0(vararg pairs: cq.g_2): Map<K, V> = mapOf(*pairs.map { it.toPair() }.toTypedArray()) as Map<K, V>
}
