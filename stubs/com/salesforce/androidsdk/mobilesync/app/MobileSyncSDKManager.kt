// Stand-in for the Salesforce Mobile SDK's MobileSyncSDKManager (see README, stubs). J() is its minified
// getInstance(); A and q are the flags and device id the app reads and writes.
package com.salesforce.androidsdk.mobilesync.app

import android.content.Context
import android.provider.Settings
import com.salesforce.androidsdk.app.SalesforceSDKManager

open class MobileSyncSDKManager(context: Context) : SalesforceSDKManager(context) {
    /** Whether the SDK shows its own "browser login" choice; the app turns it off. */
    @JvmField var A: Boolean = true
    @JvmField val q: String = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    companion object {
        @JvmStatic fun J(): MobileSyncSDKManager = SalesforceSDKManager.n() as MobileSyncSDKManager
    }
}
