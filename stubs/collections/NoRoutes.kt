// Bridge: collections.NoRoutes is an invented name for kotlin.collections.EmptyList; emptyList is
// emptyList().
package collections

object NoRoutes {
    @JvmField
    val emptyList: List<Any?> = kotlin.collections.emptyList()
}
