// Bridge: a library's helper that turns a list of SQL selection values into SQLite's String[] (null when empty).
package db

object SelectionArgs {
    @JvmStatic
    fun toArray(values: List<*>): Array<String>? = if (values.isEmpty()) null else values.map { it.toString() }.toTypedArray()
}
