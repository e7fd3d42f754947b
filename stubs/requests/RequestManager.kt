// Stand-in: an outside library's queue of requests that run with an activity (ScreenLambda kind 4 hands it a list
// of tasks, then a callback); each task that is a function of the activity is run with it.
package requests

import android.app.Activity

open class RequestManager {
    open fun run(tasks: List<*>, activity: Activity) {
        for (task in tasks) {
            @Suppress("UNCHECKED_CAST")
            (task as? (Activity) -> Any?)?.invoke(activity)
        }
    }
}
