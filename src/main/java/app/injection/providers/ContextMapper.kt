/*
 * Casts its argument to Context and returns AppUtils.fromContext of it; null or non-Context
 * arguments throw.
 */
package app.injection.providers

import android.content.Context
import app.util.AppUtils

object ContextMapper : (Any?) -> Any? {
    override fun invoke(context: Any?): Any? {
        return AppUtils.fromContext(context as Context)
    }
}
