// Bridge: dq.RecordLookup is an invented name for kotlin.collections.CollectionsKt; it hands on to the
// Kotlin stdlib.
package dq

object RecordLookup {
    /** distinct() */
    @JvmStatic
    fun <T> distinct(iterable: Iterable<T>): List<T> = iterable.distinct()

    /** first() */
    @JvmStatic
    fun <T> first(iterable: Iterable<T>): T = iterable.first()

    /** first() on a List */
    @JvmStatic
    fun <T> firstOfList(list: List<T>): T = list.first()

    /** reversed(); the caller keeps the result in an ArrayList, so it is returned as one. */
    @JvmStatic
    fun <T> reversed(iterable: Iterable<T>): ArrayList<T> = iterable.reversed().toCollection(ArrayList())

    /** sortedWith(comparator) */
    @JvmStatic
    fun <T> sortedWith(iterable: Iterable<T>, comparator: Comparator<in T>): List<T> = iterable.sortedWith(comparator)

    /** toSet() */
    @JvmStatic
    fun <T> toSet(iterable: Iterable<T>): Set<T> = iterable.toSet()
}
