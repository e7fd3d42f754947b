// Bridge: collection.MapBuilder is an invented name for kotlin.collections.MapsKt; toLinkedMap is
// toMap() over a list of pairs (a LinkedHashMap in the list's order).
package collection

object MapBuilder {
    @JvmStatic
    fun <K, V> toLinkedMap(pairs: Iterable<Pair<K, V>>): Map<K, V> = pairs.toMap()
}
