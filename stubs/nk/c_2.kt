// Bridge: nk.c_2 holds the minified CollectionsKt.listOf(element) as u; it hands on to the Kotlin stdlib.
package nk

object c_2 {
    @JvmStatic
    fun <T> u(element: T): List<T> = listOf(element)
}
