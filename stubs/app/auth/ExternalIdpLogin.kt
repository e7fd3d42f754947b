// Stand-in for the Salesforce Mobile SDK's SP manager (see README, stubs): this app, as service provider,
// asks the partner app [idpAppPackageName] to sign the user in.
package app.auth

import android.app.Activity
import idp.LoginStatus

class ExternalIdpLogin(@JvmField val idpAppPackageName: String) {

    /** Opens the partner app with a login request; without it the request fails at once. */
    fun kickOffSPInitiatedLoginFlow(activity: Activity, onStatus: (LoginStatus) -> Unit) {
        val intent = activity.packageManager.getLaunchIntentForPackage(idpAppPackageName)
        if (intent == null) {
            onStatus(LoginStatus.FAILED_TO_SEND_REQUEST_TO_IDP)
            return
        }
        activity.startActivity(intent.putExtra("sp_package", activity.packageName).putExtra("login_request", true))
        onStatus(LoginStatus.LOGIN_REQUEST_SENT_TO_IDP)
    }
}
