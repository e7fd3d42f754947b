// Bridge: collection.ListSorter is an invented name for kotlin.collections.CollectionsKt
// (MutableCollections); sortInPlace is sortWith.
package collection

object ListSorter {
    @JvmStatic
    fun <T> sortInPlace(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)
}
