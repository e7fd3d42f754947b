/*
 * Extends the SDK login screen. Before showing it, onCreate resets several stored UI preferences,
 * styles the status bar and action bar, and checks for a network. Without a network it shows a
 * long toast and finishes the task's activities. With one, it hides the SDK's IdP login button and
 * may start login through an installed external identity-provider app, queuing a delayed runnable
 * for 15 seconds later. onCreate and reloadLoginPage both read SsoLoginManager.loginState, and
 * onCreate clears it to null before sending an IdP request.
 */
package com.application.dairy.diary.login

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.Toast
import app.auth.AuthConstants
import app.auth.StatusUpdateHandler
import app.compose.support.ComposeUtils
import app.dose.ActivityHolder
import app.dose.LoginTimeoutRunnable
import app.dose.SsoLoginManager
import app.idp.ExternalIdpRequests
import idp.LoginStatus as LoginState
import text.StringUtils
import app.ui.LogUtils
import app.ui.compose2.DeviceAndScreenHelpers
import prefs.PreferenceUtils
import app.ui.insets.WindowInsetsHelper
import app.util2.AppHelpers
import com.bumptech.glide.f_2
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.ui.LoginActivity
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

class DDLoginActivity : LoginActivity() {

    /**
     * While a request has been sent to the IdP, an auth code has been received, or login is
     * complete, the OAuth web view is set to about:blank instead of reloaded. In any other state,
     * null included, the SDK reload handler receives the web view.
     */
    fun reloadLoginPage() {
        val loginState = SsoLoginManager.loginState

        if (loginState.value == LoginState.LOGIN_REQUEST_SENT_TO_IDP ||
            loginState.value == LoginState.AUTH_CODE_RECEIVED_FROM_IDP ||
            loginState.value == LoginState.LOGIN_COMPLETE) {

            requireViewById<WebView>(R.id.sf__oauth_webview).loadUrl("about:blank")
        } else {
            // Unlike requireViewById in the other branch, which throws if the view is missing,
            // findViewById may return null here.
            val webViewContainer = findViewById<WebView>(R.id.sf__oauth_webview)
            onReloadClick(webViewContainer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These preference writes run before super.onCreate and on both network paths, so every
        // launch of this screen stores the same fixed values.
        ComposeUtils.saveRecordsTab(0)
        f_2.I0(0)
        DeviceAndScreenHelpers.saveMyFarmTab(3)
        AppHelpers.saveIntPreference(0, "shared_pref_last_ph_sorted_by")
        AppHelpers.saveIntPreference(0, "shared_pref_last_ph_lg")

        getWindow().setStatusBarColor(getColor(R.color.green_dairy))

        val actionBar = supportActionBar

        actionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setTitle(getString(R.string.label_login_title))
            setElevation(0f)
        }

        // windowInsetsController exists only from API 30. Any exception thrown while configuring
        // it is swallowed, so the rest of onCreate still runs.
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                window?.decorView?.windowInsetsController?.let { WindowInsetsHelper.configure(it) }
            } catch (ignored: Exception) {}
        }

        val connMgr = LogUtils.requireSystemService(
            "connectivity",
            "null cannot be cast to non-null type android.net.ConnectivityManager"
        ) as ConnectivityManager
        val activeNetwork = connMgr.activeNetwork
        val nc = if (activeNetwork != null) connMgr.getNetworkCapabilities(activeNetwork) else null

        // Counts as online only with an active network whose capabilities report transport type 0,
        // 1, 2 or 3. This checks the transport, not whether the internet is actually reachable.
        val hasInternet = activeNetwork != null && nc != null && (
            nc.hasTransport(1) || nc.hasTransport(0) ||
            nc.hasTransport(3) || nc.hasTransport(2)
        )

        if (hasInternet) {
            ComposeUtils.getAppContext()
            // The "shared_all" flag is reset only when online. The offline branch leaves it
            // unchanged.
            PreferenceUtils.getEncryptedPreferences().edit().putBoolean("shared_all", false).apply()

            super.onCreate(savedInstanceState)

            // requireViewById throws if the button is missing, so this lookup has to run after
            // super.onCreate.
            val loginButton = requireViewById<Button>(R.id.sf__idp_login_button)
            loginButton.visibility = View.GONE

            val autoLoginPackage = SsoLoginManager.getAutoLoginPackage()
            val isAutoLoginPackageNotEmpty = !StringUtils.isNullOrEmpty(autoLoginPackage)
            val currentLoginState = SsoLoginManager.loginState

            // Auto-login needs all three conditions: a non-empty package name, that package
            // installed, and a login state of null or FAILED_TO_SEND_REQUEST_TO_IDP. For example,
            // state LOGIN_COMPLETE yields false even when the app is installed.
            val autoLoginConditionsMet = if (isAutoLoginPackageNotEmpty) {
                val context = ComposeUtils.getAppContext()
                val packageManager = context.getPackageManager()
                var idpPackageInstalled = false
                try {
                    // Only success matters here. NameNotFoundException leaves idpPackageInstalled
                    // false.
                    packageManager.getPackageInfo(autoLoginPackage, 1)
                    idpPackageInstalled = true
                } catch (ignored: PackageManager.NameNotFoundException) {}

                if (!idpPackageInstalled) {
                    false
                } else {
                    currentLoginState.value == null || currentLoginState.value == LoginState.FAILED_TO_SEND_REQUEST_TO_IDP
                }
            } else {
                false
            }

            if (autoLoginConditionsMet) {
                currentLoginState.value?.toString()
                // The state is cleared even when the IdP handler below turns out to be null, in
                // which case no request is sent.
                currentLoginState.value = null

                val idpLoginHandler = SalesforceSDKManager.getInstance().w

                if (idpLoginHandler != null) {
                    // Queued on the main handler for 15000 ms, before the request is sent. It is
                    // posted only when an IdP handler exists.
                    SsoLoginManager.mainHandler.postDelayed(
                        LoginTimeoutRunnable(this, 0),
                        15000L
                    )

                    val clientAuthConfig = AuthConstants.clientAuthConfig

                    ExternalIdpRequests.send(
                        idpLoginHandler,
                        this,
                        StatusUpdateHandler(
                            ActivityHolder(
                                this,
                                0
                            )
                        )
                    )

                } else {
                    SalesforceSDKManager.getInstance().w.toString()
                }
            } else {
                currentLoginState.value?.toString()
            }
        } else {
            // super.onCreate still runs offline, so the activity is created before the toast shows
            // and before finishAffinity finishes it together with the same-affinity activities
            // beneath it.
            super.onCreate(savedInstanceState)

            val internetInfoText = "Internet connection required to login. Please connect and reopen the app."
            val toast = Toast.makeText(this, internetInfoText, 1) // 1 = LENGTH_LONG
            toast.show()
            finishAffinity()
        }
    }

    /**
     * Returning false keeps the options menu from being shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return false
    }
}
