// Bridge: dq.EmptySets is an invented name for kotlin.collections.EmptySet; EMPTY is emptySet().
package dq

object EmptySets {
    @JvmField
    val EMPTY: Set<Any?> = emptySet()
}
