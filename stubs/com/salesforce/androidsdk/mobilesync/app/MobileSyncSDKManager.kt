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

    private val stores = HashMap<String, com.salesforce.androidsdk.smartstore.store.SmartStore>()

    /** The SmartStore [dbName] of [account] (one database per user). */
    @Synchronized
    fun getSmartStore(dbName: String, account: com.salesforce.androidsdk.accounts.UserAccount?): com.salesforce.androidsdk.smartstore.store.SmartStore {
        val name = dbName + (account?.let { "_" + it.orgId + "_" + it.userId } ?: "")
        return stores.getOrPut(name) { com.salesforce.androidsdk.smartstore.store.SmartStore(appContext, name) }
    }

    /** The default store of the signed-in user. */
    fun getSmartStore(): com.salesforce.androidsdk.smartstore.store.SmartStore =
        getSmartStore(DEFAULT_STORE, com.salesforce.androidsdk.accounts.UserAccountManager.getInstance().getCurrentUser())

    /** The name the app calls getSmartStore(dbName, account) by. */
    fun I(dbName: String, account: com.salesforce.androidsdk.accounts.UserAccount?) = getSmartStore(dbName, account)

    companion object {
        const val DEFAULT_STORE = "smartstore"

        @JvmStatic fun J(): MobileSyncSDKManager = SalesforceSDKManager.n() as MobileSyncSDKManager
    }
}
