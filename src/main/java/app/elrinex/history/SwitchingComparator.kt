/*
 * Wraps a base comparator and breaks its ties in one of three ways chosen by mode, with context
 * playing a different role in each mode.
 */
package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import sorting.SortableEntry

class SwitchingComparator(private val baseComparator: Comparator<Any?>, private val context: Any, private val mode: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        when (mode) {
            0 -> {
                // Mode 0 breaks ties by context.toSortByHours of each SortKey timestamp, in
                // ascending order, with a null timestamp counting as 0. In this mode, context must
                // be GetDataFromLocalDB and both items must be SortKey, or the casts throw.
                val baseComparison = baseComparator.compare(a, b)
                if (baseComparison == 0) {
                    val keyA = a as SortKey
                    val keyB = b as SortKey
                    val hoursA = (context as GetDataFromLocalDB).toSortByHours(keyA.timestamp ?: 0L)
                    val rsDate: Int = compareValues(hoursA, context.toSortByHours(keyB.timestamp ?: 0L))
                    return rsDate
                }
                return baseComparison
            }

            1 -> {
                val baseComparison = baseComparator.compare(a, b)
                if (baseComparison == 0) {
                    // Mode 1 swaps a and b before the same comparison, so ties fall in descending
                    // hour order: for example, hours 3 for a and 5 for b give compareValues(5, 3)
                    // = 1.
                    val keyA = b as SortKey
                    val keyB = a as SortKey
                    val hoursA = (context as GetDataFromLocalDB).toSortByHours(keyA.timestamp ?: 0L)
                    val rsDate: Int = compareValues(hoursA, context.toSortByHours(keyB.timestamp ?: 0L))

                    return rsDate
                }
                return baseComparison
            }
            else -> {
                // Any other mode uses context itself as a Comparator on the two SortableEntry
                // sortKey values. The casts run only when the base comparator ties.
                val baseComparison = baseComparator.compare(a, b)
                return if (baseComparison == 0) {
                    val keyA = a as SortableEntry
                    val keyB = b as SortableEntry
                    (context as Comparator<Any?>).compare(keyA.sortKey, keyB.sortKey)
                } else {
                    baseComparison
                }
            }
        }

    }
}
