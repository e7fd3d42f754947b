// Bridge: dq.NoRoutes is an invented name for kotlin.collections.EmptyList; EMPTY is emptyList().
package dq

object NoRoutes {
    @JvmField
    val EMPTY: List<Any?> = emptyList()
}
