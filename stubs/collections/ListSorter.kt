// Bridge: collections.ListSorter is an invented name for kotlin.collections.CollectionsKt
// (MutableCollections); sortWith hands on to it.
package collections

object ListSorter {
    @JvmStatic
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)
}
