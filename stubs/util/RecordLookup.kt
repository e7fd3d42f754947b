// Bridge: util.RecordLookup is an invented name for kotlin.collections.CollectionsKt; toCollection
// hands on to it.
package util

object RecordLookup {
    @JvmStatic
    fun <T, C : MutableCollection<in T>> toCollection(iterable: Iterable<T>, destination: C): C =
        iterable.toCollection(destination)
}
