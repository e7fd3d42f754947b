// Stand-in for the Salesforce Mobile SDK's UserAccountManager: keeps the signed-in user in the app's
// preferences (see README, stubs).
package com.salesforce.androidsdk.accounts

import android.content.Context
import com.salesforce.androidsdk.app.SalesforceSDKManager
import org.json.JSONObject

class UserAccountManager private constructor(private val context: Context) {
    private val prefs get() = context.getSharedPreferences("sf__accounts", Context.MODE_PRIVATE)

    fun getCurrentUser(): UserAccount? =
        prefs.getString(CURRENT, null)?.let { UserAccount.fromJson(JSONObject(it)) }

    fun switchToUser(account: UserAccount) {
        prefs.edit().putString(CURRENT, account.toJson().toString()).apply()
    }

    fun signoutCurrentUser() {
        prefs.edit().remove(CURRENT).apply()
    }

    /** A custom attribute of [user], such as "individualid". */
    fun Z(user: UserAccount, key: String): String? = user.customAttributes[key]

    companion object {
        private const val CURRENT = "current_user"

        @JvmStatic
        fun getInstance(): UserAccountManager =
            UserAccountManager(SalesforceSDKManager.n().appContext)
    }
}
