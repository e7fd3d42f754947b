// Stand-in for the Salesforce Marketing Cloud SDK's push manager (see README, stubs): whether the app has
// turned Marketing Cloud pushes on, the device's push token, and a Marketing Cloud push shown as a notification
// with the icon and tap intent the app configured.
package com.salesforce.marketingcloud.messages.push

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudConfig

class PushMessageManager(private val context: Context, private val config: MarketingCloudConfig?) {
    @JvmField var pushEnabled: Boolean = false
    @JvmField var pushToken: String? = null

    fun enablePush() {
        pushEnabled = true
    }

    fun setPushToken(token: String) {
        pushToken = token
    }

    /**
     * Shows a Marketing Cloud push while pushes are on: its "title" (else the app's name) and "alert" on the
     * notification channel the app made, the tap opening what the launch intent provider gives for its data.
     * Returns whether it was shown.
     */
    fun handleMessage(message: RemoteMessage): Boolean {
        if (!pushEnabled || !isMarketingCloudPush(message)) return false
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = manager.notificationChannels.firstOrNull()?.id ?: return false
        val options = config?.notificationOptions
        val data = message.data
        val notification = NotificationCompat.Builder(context, channel)
            .setSmallIcon(options?.smallIconResId ?: context.applicationInfo.icon)
            .setContentTitle(data["title"] ?: context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(data["alert"])
            .setContentIntent(options?.launchIntentProvider?.getNotificationPendingIntent(context, data))
            .setAutoCancel(true)
            .build()
        manager.notify(data.hashCode(), notification)
        return true
    }

    companion object {
        /** A Marketing Cloud push names its sender "SFMC" under "_sid". */
        @JvmStatic
        fun isMarketingCloudPush(message: RemoteMessage): Boolean = message.data["_sid"] == "SFMC"
    }
}
