package lists

/** A lazy list's key or content type of row [index]: [block] of the index and the row's item of [items]. */
class IndexedItemLambda(private val block: (Int, Any?) -> Any?, private val items: List<*>, private val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = block(index, items[index]) ?: index
}
