package app.ui.compose

/** The content type of a list's item at an index (kind 12: the history entry's type, through [selector]). */
class v_2(private val selector: (Any?) -> Any?, private val list: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = selector(list[index])
}
