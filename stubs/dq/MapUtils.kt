// Bridge: dq.MapUtils is an invented name for kotlin.collections.MapsKt; toList hands on to it.
package dq

object MapUtils {
    @JvmStatic
    fun <K, V> toList(map: Map<out K, V>): List<Pair<K, V>> = map.toList()
}
