// Bridge: collectionutils.NoRoutes is an invented name for kotlin.collections.EmptyList; `collectionutils.NoRoutes.INSTANCE` is
// emptyList(). Java code declares variables of this type, so it is a class that hands every call on to
// emptyList() (as dq.r_2).
package collectionutils

class NoRoutes private constructor() : List<Any?> by emptyList(), RandomAccess, java.io.Serializable {
    override fun equals(other: Any?): Boolean = emptyList<Any?>() == other

    override fun hashCode(): Int = emptyList<Any?>().hashCode()

    override fun toString(): String = emptyList<Any?>().toString()

    companion object {
        @JvmField
        val INSTANCE: NoRoutes = NoRoutes()
    }
}
