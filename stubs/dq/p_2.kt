// Bridge: dq.p_2 is the minified name of kotlin.collections.CollectionsKt (_Collections); it hands on
// to the Kotlin stdlib.
package dq

object p_2 {
    /** first() */
    @JvmStatic
    fun <T> a1(list: List<T>): T = list.first()

    /** last() */
    @JvmStatic
    fun <T> g1(list: List<T>): T = list.last()

    /** toCollection(destination) */
    @JvmStatic
    fun <T, C : MutableCollection<in T>> n1(iterable: Iterable<T>, destination: C): C = iterable.toCollection(destination)

    /** toList() */
    @JvmStatic
    fun <T> o1(iterable: Iterable<T>): List<T> = iterable.toList()

    /** toList() */
    @JvmStatic
    fun <T> u1(iterable: Iterable<T>): List<T> = iterable.toList()

    /** contains(element) */
    @JvmStatic
    fun <T> V0(iterable: Iterable<T>, element: T): Boolean = iterable.contains(element)
}
