// Bridge: collection.RecordLookup is an invented name for kotlin.collections.CollectionsKt; it hands on
// to the Kotlin stdlib.
package collection

object RecordLookup {
    /** contains(element) */
    @JvmStatic
    fun <T> contains(iterable: Iterable<T>, element: T): Boolean = iterable.contains(element)

    /** toMutableList(); the caller stores the copy and later sorts it in place. */
    @JvmStatic
    fun <T> firstOf(list: List<T>): MutableList<T> = list.toMutableList()

    /** sortedWith(comparator) */
    @JvmStatic
    fun <T> sortGroups(iterable: Iterable<T>, comparator: Comparator<in T>): List<T> = iterable.sortedWith(comparator)
}
