// Bridge: records.RecordLookup is an invented name for kotlin.collections.CollectionsKt; sortedCopy is
// sortedWith.
package records

object RecordLookup {
    @JvmStatic
    fun <T> sortedCopy(iterable: Iterable<T>, comparator: Comparator<in T>): List<T> = iterable.sortedWith(comparator)
}
