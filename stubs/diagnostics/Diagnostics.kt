// Stand-in for the crash reporter's debug hook (an outside library's internals; CompositeLambda kind 23).
package diagnostics

import android.util.Log

object Diagnostics {
    /** Logs what was read, for debugging. */
    @JvmStatic
    fun inspect(value: Any?) {
        Log.d("Diagnostics", value.toString())
    }
}
