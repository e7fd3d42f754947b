// Stand-in for MobileSync's logger (Salesforce Mobile SDK; see README, stubs): writes to Android's log.
package logging

import android.util.Log

object AppLog {
    @JvmStatic
    fun logError(tag: String, message: String, e: Throwable?) {
        Log.e(tag, message, e)
    }
}
