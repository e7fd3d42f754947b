// Stand-in: the request queue's completion step (ScreenLambda kind 4): the callback gets the manager.
package lambdas

import android.app.Activity
import callbacks.ResultCallback
import requests.RequestManager

class ManagerActivityLambda(private val manager: RequestManager, private val activity: Activity,
                            private val callback: ResultCallback, private val kind: Int) : () -> Unit {
    override fun invoke() = callback.onResult(manager)
}
