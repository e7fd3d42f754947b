// Stand-in for the Salesforce Mobile SDK's developer-support receiver, registered only while developer
// support is on, which it never is in this build (see README, stubs).
package support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.salesforce.androidsdk.app.SalesforceSDKManager

class DevSupportReceiver(private val manager: SalesforceSDKManager, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
