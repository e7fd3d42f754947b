// Bridge: lookup.RecordLookup is an invented name for kotlin.collections.CollectionsKt (first,
// contains); it hands on to the Kotlin stdlib. lookup(key), called from MultiSortComparator, is not
// bridged: its call sites do not show which library member it is.
package lookup

object RecordLookup {
    /** contains(element) */
    @JvmStatic
    fun <T> contains(iterable: Iterable<T>, element: T): Boolean = iterable.contains(element)

    /** first() */
    @JvmStatic
    fun <T> first(iterable: Iterable<T>): T = iterable.first()
}
