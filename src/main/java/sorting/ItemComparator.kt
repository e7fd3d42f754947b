package sorting

import block.Item

/** Orders paddocks by name, case aside (a paddock without a name first). */
class ItemComparator : Comparator<Item> {
    override fun compare(a: Item, b: Item): Int = a.name.orEmpty().compareTo(b.name.orEmpty(), ignoreCase = true)
}
