// Stand-in for the Salesforce Mobile SDK's LoginActivity (see README, stubs): a plain sign-in form that
// asks the org (stubs/orgserver, at the login server setting) for a token with the user's name and
// password, stores the user and closes, so the screen that opened it resumes with a signed-in user.
package com.salesforce.androidsdk.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.accounts.UserAccountManager
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.rest.RestClient
import java.net.URLEncoder
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import org.json.JSONObject

open class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf__login)
        requireViewById<Button>(R.id.sf__login_button).setOnClickListener { logIn() }
    }

    /** Shows the form again, empty. */
    /** Shows the biometric prompt of a locked session: the stand-in has no biometric login, so there is none to show. */
    fun C() {}

    fun onReloadClick(view: View?) {
        requireViewById<EditText>(R.id.sf__password).text.clear()
        requireViewById<TextView>(R.id.sf__login_error).text = ""
        requireViewById<WebView>(R.id.sf__oauth_webview).loadUrl("about:blank")
    }

    @Deprecated("Back from the login page leaves the app in the background, as the SDK does.")
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    private fun logIn() {
        val username = requireViewById<EditText>(R.id.sf__username).text.toString().trim()
        val password = requireViewById<EditText>(R.id.sf__password).text.toString()
        val server = SalesforceSDKManager.n().loginServerUrl
        Thread {
            val account = runCatching { requestAccount(server, username, password) }
            runOnUiThread {
                account.onSuccess {
                    UserAccountManager.getInstance().switchToUser(it)
                    finish()
                }.onFailure {
                    requireViewById<TextView>(R.id.sf__login_error).text = getString(R.string.sf__login_failed)
                }
            }
        }.start()
    }

    private fun requestAccount(server: String, username: String, password: String): UserAccount {
        val form = "grant_type=password&username=" + URLEncoder.encode(username, "UTF-8") +
            "&password=" + URLEncoder.encode(password, "UTF-8")
        val token = RestClient.http("POST", "$server/services/oauth2/token", null, form,
            "application/x-www-form-urlencoded")
        check(token.isSuccess) { token.body }
        val tokenJson = JSONObject(token.body)
        val accessToken = tokenJson.getString("access_token")
        val identity = RestClient.http("GET", tokenJson.getString("id"), accessToken, null, null)
        check(identity.isSuccess) { identity.body }
        val id = JSONObject(identity.body)
        val attributes = id.optJSONObject("custom_attributes") ?: JSONObject()
        return UserAccount(
            id.getString("user_id"), id.getString("organization_id"), id.getString("username"),
            id.optString("email").ifEmpty { null }, id.optString("display_name").ifEmpty { null },
            tokenJson.getString("instance_url"), accessToken,
            attributes.keys().asSequence().associateWith { attributes.getString(it) },
        )
    }
}
