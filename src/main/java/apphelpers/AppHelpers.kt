package apphelpers

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object AppHelpers {
    /** Whether the user lets this app show notifications (the reminders of the notification settings). */
    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
