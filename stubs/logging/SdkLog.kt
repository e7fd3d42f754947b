// Bridge: logging.SdkLog is Instabug's SDK logger; it hands on to the platform log.
package logging

import android.util.Log

object SdkLog {
    @JvmStatic fun info(tag: String, message: String) = Log.i(tag, message)

    @JvmStatic fun warn(tag: String, message: String) = Log.w(tag, message)
}
