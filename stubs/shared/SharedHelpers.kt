// Bridge: shared.SharedHelpers is a stand-in name: EMPTY is the Compose runtime's Composer.Empty (a slot not
// remembered yet); monthNumber(month) the number (1-12) of an English month name, as java.text parses it.
package shared

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object SharedHelpers {
    @JvmField val EMPTY: Any = androidx.compose.runtime.Composer.Empty

    /** 1 for "January" … 12 for "December"; 0 when [month] is no month name. */
    @JvmStatic
    fun monthNumber(month: String): Int = runCatching {
        Calendar.getInstance().apply { time = SimpleDateFormat("MMMM", Locale.ENGLISH).parse(month)!! }.get(Calendar.MONTH) + 1
    }.getOrDefault(0)
}
