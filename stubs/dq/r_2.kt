// Bridge: dq.r_2 is the minified name of kotlin.collections.EmptyList; `dq.r_2.d` is emptyList().
// Java code declares variables of this type, so it is a class that hands every call on to emptyList().
package dq

class r_2 private constructor() : List<Any?> by emptyList(), RandomAccess, java.io.Serializable {
    override fun equals(other: Any?): Boolean = emptyList<Any?>() == other

    override fun hashCode(): Int = emptyList<Any?>().hashCode()

    override fun toString(): String = emptyList<Any?>().toString()

    companion object {
        @JvmField
        val d: r_2 = r_2()
    }
}
