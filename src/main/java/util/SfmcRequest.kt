package util

import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk

/**
 * What the app asks of the Marketing Cloud SDK once it is ready; [kind] 0 sets the contact key to
 * [value] (the user's individual id), 1 hands it the new push token [value], 2 the push
 * [value] (a RemoteMessage) to show, 3 turns pushes on.
 */
class SfmcRequest(private val value: Any?, private val kind: Int) : SFMCSdk.SFMCSdkReadyListener {
    override fun ready(sdk: SFMCSdk) {
        when (kind) {
            0 -> sdk.identity.setProfileId(value as String?)
            1 -> sdk.pushMessageManager.setPushToken(value as String)
            2 -> sdk.pushMessageManager.handleMessage(value as RemoteMessage)
            3 -> sdk.pushMessageManager.enablePush()
        }
    }
}
