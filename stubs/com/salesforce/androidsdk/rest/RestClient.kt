// Stand-in for the Salesforce Mobile SDK's RestClient: the signed-in user's connection to the org, which
// is the local server in stubs/orgserver (see README, stubs).
package com.salesforce.androidsdk.rest

import com.salesforce.androidsdk.accounts.UserAccount
import java.net.HttpURLConnection
import java.net.URL

class RestClient(@JvmField val account: UserAccount) {
    /** Who the connection is for (the SDK's ClientInfo). */
    val clientInfo: ClientInfo get() = ClientInfo(account.username, account.userId)

    class ClientInfo(@JvmField val username: String, @JvmField val userId: String)


    /** Sends [request] to the account's instance with its token and waits for the answer. */
    fun sendSync(request: RestRequest): RestResponse {
        // PATCH is no method HttpURLConnection knows; the org takes the override header.
        val patch = request.method == "PATCH"
        val result = http(if (patch) "POST" else request.method, account.instanceServer + request.path
            + (if (patch) (if ('?' in request.path) "&" else "?") + "_HttpMethod=PATCH" else ""),
            account.authToken, request.body?.toString(), "application/json")
        return RestResponse(result.code, result.body)
    }

    /** One HTTP exchange with the org: the status code and the body. */
    class HttpResult(@JvmField val code: Int, @JvmField val body: String) {
        val isSuccess: Boolean get() = code in 200..299
    }

    companion object {
        @JvmStatic
        fun http(method: String, url: String, token: String?, body: String?, contentType: String?): HttpResult {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.connectTimeout = 10_000
            connection.readTimeout = 30_000
            if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", contentType ?: "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            val code = connection.responseCode
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader()?.use { it.readText() } ?: ""
            connection.disconnect()
            return HttpResult(code, text)
        }
    }
}
