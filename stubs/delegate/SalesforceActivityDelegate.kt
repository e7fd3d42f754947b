// Stand-in for the Salesforce Mobile SDK's SalesforceActivityDelegate (see README, stubs): on resume it
// hands the signed-in user's client to the activity, or opens the login page when nobody is signed in. The app
// also calls the ViewModelProvider under its name (getViewModel).
package delegate

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import callbacks.SalesforceActivityCallbacks
import com.salesforce.androidsdk.accounts.UserAccountManager
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.rest.RestClient

class SalesforceActivityDelegate private constructor(private val context: Context?, private val owner: ViewModelStoreOwner?) {
    constructor(context: Context) : this(context, null)

    /** The app's activities also use the delegate's name for the ViewModelProvider of [owner] (getViewModel). */
    constructor(owner: ViewModelStoreOwner) : this(null, owner)

    /** ViewModelProvider(owner).get(type). */
    fun <T : ViewModel> getViewModel(type: Class<T>): T = ViewModelProvider(owner!!).get(type)

    fun onCreate() {}

    fun onResume() {
        val user = UserAccountManager.getInstance().getCurrentUser()
        if (user == null) {
            SalesforceSDKManager.n().startLoginPage(context!!)
        } else {
            (context as? SalesforceActivityCallbacks)?.onClientResumed(RestClient(user))
        }
    }

    fun onDestroy() {}

    /** The SDK's developer-support menu, which is off in this build. */
    fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean = false

    companion object {
        /** The process-wide delegate made at start-up. */
        @JvmField var instance: SalesforceActivityDelegate? = null
    }
}
