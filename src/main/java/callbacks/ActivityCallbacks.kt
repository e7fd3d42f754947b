package callbacks

import androidx.activity.result.ActivityResultCallback

object ActivityCallbacks {
    /** The answer to the notification permission request: refused, notifications stay off. */
    @JvmField val PERMISSION_RESULT = ActivityResultCallback<Boolean> { }
}
