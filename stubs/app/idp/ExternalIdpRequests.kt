// Stand-in for the Salesforce Mobile SDK's call that starts a login through a partner app (see README,
// stubs).
package app.idp

import android.app.Activity
import app.auth.ExternalIdpLogin
import idp.LoginStatus

object ExternalIdpRequests {
    @JvmStatic
    fun send(spManager: ExternalIdpLogin, activity: Activity, onStatus: (LoginStatus) -> Unit) =
        spManager.kickOffSPInitiatedLoginFlow(activity, onStatus)
}
