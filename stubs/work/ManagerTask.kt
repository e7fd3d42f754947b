// Stand-in: a queued run of the request queue (ScreenLambda kind 4): the manager runs the tasks, then onDone.
package work

import android.app.Activity
import requests.RequestManager

class ManagerTask(private val manager: RequestManager, private val tasks: List<*>, private val activity: Activity,
                  private val onDone: () -> Unit, private val kind: Int) : Runnable {
    override fun run() {
        manager.run(tasks, activity)
        onDone()
    }
}
