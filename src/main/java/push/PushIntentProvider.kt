package push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.application.dairy.diary.login.activity.EULAActivity
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import org.json.JSONObject

/**
 * What a tap on a push notification opens; [kind] 5 opens the launcher with the push's fields as the
 * "data" JSON that EULAActivity reads (farmId, notificationType, mpcId, treatmentType).
 */
class PushIntentProvider(private val kind: Int) : NotificationCustomizationOptions.NotificationLaunchIntentProvider {
    override fun getNotificationPendingIntent(context: Context, message: Map<String, String>): PendingIntent? =
        when (kind) {
            5 -> PendingIntent.getActivity(
                context, message.hashCode(),
                Intent(context, EULAActivity::class.java).putExtra("data", JSONObject(message).toString()),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
            else -> null
        }
}
