package actions

import android.app.Activity
import android.content.Context

/**
 * What runs with [context] once a step of the farm selection has ended. Kind 3, after the selected farms' sync
 * (ElrinexNavigationAction mode 0): the activity is made again, so that its screen reads the farms and their data
 * anew.
 */
class ContextActions(private val kind: Int, private val context: Context) : () -> Unit {
    override fun invoke() {
        if (kind == 3) (context as? Activity)?.recreate()
    }
}
