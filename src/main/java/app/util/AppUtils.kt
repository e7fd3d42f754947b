package app.util

import android.app.Activity
import android.widget.Toast
import com.salesforce.androidsdk.app.SalesforceSDKManager
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** Sign-out and account helpers of the app. */
object AppUtils {
    /** Signs the user out of the org; with [showLoginPage] the login page opens. */
    @JvmStatic
    fun logout(activity: Activity, userId: String?, showLoginPage: Boolean) {
        SalesforceSDKManager.n().w(activity, showLoginPage)
    }

    /** Signs the user out of the org and opens the login page. */
    @JvmStatic
    fun logoutSdk(activity: Activity) {
        SalesforceSDKManager.n().w(activity, true)
    }

    /** Tells the user that sign-in failed, with [message] or the default text. */
    @JvmStatic
    fun showLoginError(activity: Activity, message: String?, b1: Boolean, b2: Boolean, defaults: Int) {
        Toast.makeText(activity, message ?: activity.getString(R.string.label_login_error), Toast.LENGTH_LONG).show()
    }

    /** The view model's flag that the session can no longer be used: the user signs in again. */
    @JvmStatic
    fun handleFlag(activity: Activity) {
        logout(activity, null, true)
    }

    /** Signs the current user out and opens the login page, where another account can sign in. */
    @JvmStatic
    fun switchAccount(activity: Activity, userKey: String?, b1: Boolean, b2: Boolean, defaults: Int) {
        SalesforceSDKManager.n().w(activity, true)
    }
}
