// Stand-ins for a local database wrapper's query helpers (an outside library's internals; CompositeLambda kind 25).
package sqlite

import android.database.Cursor
import android.database.CursorWrapper

/** A query's rows. */
class QueryCursor(cursor: Cursor) : CursorWrapper(cursor)

object SelectionArgs {
    /** The values bound to a query's placeholders, as text (null stays null). */
    @JvmStatic
    fun from(values: List<*>): Array<String?> = values.map { it?.toString() }.toTypedArray()
}
