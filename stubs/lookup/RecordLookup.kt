// Bridge: lookup.RecordLookup is an invented name for kotlin.collections.CollectionsKt (first,
// contains); it hands on to the Kotlin stdlib. lookup(list), called from MultiSortComparator, is
// first() as well (SortComparator makes the same call through dq.p_2.a1).
package lookup

object RecordLookup {
    /** contains(element) */
    @JvmStatic
    fun <T> contains(iterable: Iterable<T>, element: T): Boolean = iterable.contains(element)

    /** first() */
    @JvmStatic
    fun <T> first(iterable: Iterable<T>): T = iterable.first()

    /** first() of a list */
    @JvmStatic
    fun <T> lookup(list: List<T>): T = list.first()
}
