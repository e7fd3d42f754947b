// Bridge: wn.a_2 is the minified name of Rollbar's notifier (com.rollbar.android.Rollbar): b() = instance(),
// c(level, description, error, custom) = log(error, custom, description, level),
// a(error, custom, description) = error(error, custom, description). It hands on to Rollbar.
package wn

import com.rollbar.android.Rollbar
import com.rollbar.api.payload.data.Level

class a_2(private val rollbar: Rollbar) {
    fun c(level: Level, description: String?, error: Throwable?, custom: Map<String, Any>?) =
        rollbar.log(error, custom, description, level)

    /** error(error, custom, description). */
    fun a(error: Throwable?, custom: Map<String, Any>?, description: String?) = rollbar.error(error, custom, description)

    companion object {
        @JvmStatic
        fun b(): a_2 = a_2(Rollbar.instance())
    }
}
