// Stand-in for the Salesforce Mobile SDK's SalesforceSDKManager (see README, stubs). The app calls it by
// the minified member names it had in the app's build: D (the instance), n() (getInstance), w (the SP login
// manager), v (the IdP manager), h and i (developer-support hooks), u() (developer support enabled),
// y() (register a used feature), o() (login options), e() (the user account manager) and, in
// MobileSyncSDKManager, w(activity, showLoginPage) (logout).
package com.salesforce.androidsdk.app

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import app.auth.ExternalIdpLogin
import app.auth.IdpConfigList
import com.salesforce.androidsdk.accounts.UserAccountManager
import com.salesforce.androidsdk.ui.LoginActivity
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

open class SalesforceSDKManager(context: Context) {
    @JvmField val appContext: Context = context.applicationContext ?: context
    @JvmField var w: ExternalIdpLogin? = null
    @JvmField var v: IdpConfigList? = null
    @JvmField var h: Application.ActivityLifecycleCallbacks? = null
    @JvmField var i: BroadcastReceiver? = null
    @JvmField val features = linkedSetOf<String>()

    /** The org's login server, a setting (R.string.sf__login_server_url). */
    val loginServerUrl: String get() = appContext.getString(R.string.sf__login_server_url)

    /** Whether the screen lock guards the session: no screen lock in the stand-in. */
    @JvmField var s: Boolean = false

    /** The biometric login options (none in the stand-in). */
    fun h(): ap.b_2 = ap.b_2()

    /** Developer support (its menu and receiver) is off in this build. */
    fun u(): Boolean = false

    fun y(feature: String) {
        features.add(feature)
    }

    fun o(): LoginOptions = LoginOptions(loginServerUrl)

    fun e(): UserAccountManager = UserAccountManager.getInstance()

    /** The app's login screen: the activity of the manifest that extends [LoginActivity]. */
    val loginActivityClass: Class<out Activity>
        get() = appContext.packageManager
            .getPackageInfo(appContext.packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty()
            .mapNotNull { runCatching { Class.forName(it.name) }.getOrNull() }
            .firstOrNull { LoginActivity::class.java.isAssignableFrom(it) && it != LoginActivity::class.java }
            ?.asSubclass(Activity::class.java) ?: LoginActivity::class.java

    fun startLoginPage(from: Context) {
        from.startActivity(Intent(from, loginActivityClass).putExtras(o().a())
            .addFlags(if (from is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Logout: forgets the current user and, if asked, opens the login page. */
    fun w(frontActivity: Activity?, showLoginPage: Boolean) {
        UserAccountManager.getInstance().signoutCurrentUser()
        if (showLoginPage) startLoginPage(frontActivity ?: appContext)
    }

    class LoginOptions(private val loginUrl: String) {
        fun a(): Bundle = Bundle().apply { putString("loginUrl", loginUrl) }
    }

    companion object {
        @JvmField var D: SalesforceSDKManager? = null

        @JvmStatic fun n(): SalesforceSDKManager = checkNotNull(D) { "SalesforceSDKManager not initialized" }

        @JvmStatic fun getInstance(): SalesforceSDKManager = n()
    }
}
