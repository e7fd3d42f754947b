package util

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk

/**
 * What the app asks of the Marketing Cloud SDK once it is ready; [kind] 0 sets the contact key to
 * [value] (the user's individual id), 3 turns pushes on.
 */
class SfmcRequest(private val value: String?, private val kind: Int) : SFMCSdk.SFMCSdkReadyListener {
    override fun ready(sdk: SFMCSdk) {
        when (kind) {
            0 -> sdk.identity.setProfileId(value)
            3 -> sdk.pushMessageManager.enablePush()
        }
    }
}
