// Bridge: dq.CollectionUtils is an invented name for kotlin.collections.CollectionsKt
// (MutableCollections.addAll); the caller passes the elements first and the destination second.
package dq

object CollectionUtils {
    @JvmStatic
    fun <T> addAll(elements: Iterable<T>, destination: MutableCollection<in T>): Boolean = destination.addAll(elements)
}
