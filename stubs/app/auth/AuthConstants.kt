// Stand-in for the Salesforce Mobile SDK's login options read when a login through a partner app starts
// (see README, stubs).
package app.auth

import android.os.Bundle
import com.salesforce.androidsdk.app.SalesforceSDKManager

object AuthConstants {
    @JvmStatic val clientAuthConfig: Bundle get() = SalesforceSDKManager.n().o().a()
}
