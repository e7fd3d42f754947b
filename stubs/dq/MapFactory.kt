// Bridge: dq.MapFactory is an invented name for kotlin.collections.MapsKt (mapOf of pairs); it hands on to
// the Kotlin stdlib.
package dq

object MapFactory {
    @JvmStatic
    fun <K, V> mapOf(pairs: Array<out Pair<K, V>>): Map<K, V> = kotlin.collections.mapOf(*pairs)
}
