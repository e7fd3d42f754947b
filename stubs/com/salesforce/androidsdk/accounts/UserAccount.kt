// Stand-in for the Salesforce Mobile SDK's UserAccount: the signed-in user of the org (see README, stubs).
package com.salesforce.androidsdk.accounts

import org.json.JSONObject

class UserAccount(
    @JvmField val userId: String,
    @JvmField val orgId: String,
    @JvmField val username: String,
    @JvmField val email: String?,
    @JvmField val fullName: String?,
    @JvmField val instanceServer: String,
    @JvmField val authToken: String,
    /** Custom attributes the org hands out with the identity, such as "individualid". */
    @JvmField val customAttributes: Map<String, String>,
) {
    /** The user's first and last names, from the full name. */
    val firstName: String get() = fullName.orEmpty().substringBefore(' ')
    val lastName: String get() = fullName.orEmpty().substringAfter(' ', "")

    fun toJson(): JSONObject = JSONObject()
        .put("userId", userId).put("orgId", orgId).put("username", username)
        .put("email", email).put("fullName", fullName).put("instanceServer", instanceServer)
        .put("authToken", authToken).put("customAttributes", JSONObject(customAttributes))

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): UserAccount {
            val attributes = json.optJSONObject("customAttributes") ?: JSONObject()
            return UserAccount(
                json.getString("userId"), json.getString("orgId"), json.getString("username"),
                json.optString("email").ifEmpty { null }, json.optString("fullName").ifEmpty { null },
                json.getString("instanceServer"), json.getString("authToken"),
                attributes.keys().asSequence().associateWith { attributes.getString(it) },
            )
        }
    }
}
