// Stand-in for the Salesforce Mobile SDK's developer-support activity hook, registered only while developer
// support is on, which it never is in this build (see README, stubs).
package support

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.salesforce.androidsdk.app.SalesforceSDKManager

class SignInResultResolver(private val manager: SalesforceSDKManager) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
