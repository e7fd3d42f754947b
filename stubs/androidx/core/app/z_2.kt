// Bridge: androidx.core.app.z_2 holds the minifier's outlines of the API-26 notification-channel calls
// that MainApplication makes; they hand on to the platform's NotificationChannel.
package androidx.core.app

import android.app.NotificationChannel
import android.app.NotificationManager

object z_2 {
    /** The outlined API-level check before the channel calls; nothing to do on API 26 and later. */
    @JvmStatic
    fun m() {}

    /** A channel of default importance whose id is also its name. */
    @JvmStatic
    fun e(id: String): NotificationChannel = NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT)
}
