// Bridge: cq.g_2 is the minified name of kotlin.Pair (d = first, e = second). Java code builds it with
// `new cq.g_2(a, b)` and Kotlin code casts to it, so it is a class; toPair() hands it to APIs that
// take a real kotlin.Pair.
package cq

data class g_2(@JvmField val d: Any?, @JvmField val e: Any?) {
    fun toPair(): Pair<Any?, Any?> = Pair(d, e)

    override fun toString(): String = toPair().toString()
}
