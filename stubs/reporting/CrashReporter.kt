// Bridge: reporting.CrashReporter is Rollbar's notifier as the app calls it: made once at start-up
// (MainApplication inlines Rollbar.init), then reached through getInstance(); it hands on to Rollbar.
package reporting

import android.content.Context
import com.rollbar.android.Rollbar

class CrashReporter(context: Context, accessToken: String, environment: String) {
    private val rollbar: Rollbar = Rollbar.init(context, accessToken, environment)

    fun report(error: Throwable?, custom: Map<String, Any>?, message: String) = rollbar.error(error, custom, message)

    fun reportHandledException(error: Throwable?, custom: Map<String, Any>?, message: String) =
        rollbar.warning(error, custom, message)

    fun log(error: Throwable?, custom: Map<String, Any>?, message: String?) = rollbar.log(error, custom, message)

    fun logNonFatal(error: Throwable?, custom: Map<String, Any>?, message: String?) = rollbar.warning(error, custom, message)

    fun setUser(id: String?, username: String?, email: String?) = rollbar.setPersonData(id, username, email)

    companion object {
        @JvmField var instance: CrashReporter? = null

        @JvmStatic fun getInstance(): CrashReporter = checkNotNull(instance) { "Rollbar not initialized" }
    }
}
