// Bridge: dq.n_2 is the minified name of kotlin.collections.CollectionsKt (MutableCollections);
// P0 is sortWith.
package dq

object n_2 {
    @JvmStatic
    fun <T> P0(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)
}
