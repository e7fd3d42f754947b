// Stand-in for the Salesforce Marketing Cloud SDK's notification options: the small icon and what a tap
// on a push notification opens (see README, stubs).
package com.salesforce.marketingcloud.notifications

import android.app.PendingIntent
import android.content.Context

class NotificationCustomizationOptions private constructor(
    @JvmField val smallIconResId: Int,
    @JvmField val launchIntentProvider: NotificationLaunchIntentProvider?,
) {
    fun interface NotificationLaunchIntentProvider {
        fun getNotificationPendingIntent(context: Context, message: Map<String, String>): PendingIntent?
    }

    companion object {
        @JvmStatic
        fun create(smallIconResId: Int, launchIntentProvider: NotificationLaunchIntentProvider?, channelIdProvider: Any?) =
            NotificationCustomizationOptions(smallIconResId, launchIntentProvider)
    }
}
