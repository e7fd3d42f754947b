// Bridge: app.logging.logDebug is the name under which the code logs a debug line (the intent helpers of
// DialogContent); it hands on to android.util.Log.
package app.logging

import android.util.Log

/** Logs [message] at debug level under [tag]. */
fun logDebug(tag: String, message: String) {
    Log.d(tag, message)
}
