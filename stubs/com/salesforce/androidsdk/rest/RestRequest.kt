// Stand-in for the Salesforce Mobile SDK's RestRequest and RestResponse (see README, stubs): a call of the
// org's REST API, relative to the instance URL, and its answer.
package com.salesforce.androidsdk.rest

import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

/**
 * The method is a plain string and the body a JSONObject here. The SDK's RestRequest takes a
 * RestMethod enum and an OkHttp RequestBody.
 */
class RestRequest(@JvmField val method: String, @JvmField val path: String, @JvmField val body: JSONObject?) {
    companion object {
        const val API_VERSION = "v60.0"

        @JvmStatic
        fun getRequestForQuery(apiVersion: String, soql: String): RestRequest =
            RestRequest("GET", "/services/data/$apiVersion/query?q=" + URLEncoder.encode(soql, "UTF-8"), null)

        @JvmStatic
        fun getRequestForCreate(apiVersion: String, objectType: String, fields: JSONObject): RestRequest =
            RestRequest("POST", "/services/data/$apiVersion/sobjects/$objectType", fields)

        @JvmStatic
        fun getRequestForUpdate(apiVersion: String, objectType: String, objectId: String, fields: JSONObject): RestRequest =
            RestRequest("PATCH", "/services/data/$apiVersion/sobjects/$objectType/$objectId", fields)

        @JvmStatic
        fun getRequestForDelete(apiVersion: String, objectType: String, objectId: String): RestRequest =
            RestRequest("DELETE", "/services/data/$apiVersion/sobjects/$objectType/$objectId", null)
    }
}

class RestResponse(@JvmField val statusCode: Int, private val body: String) {
    val isSuccess: Boolean get() = statusCode in 200..299
    fun asString(): String = body
    fun asJSONObject(): JSONObject = JSONObject(body)
    fun asJSONArray(): JSONArray = JSONArray(body)
    override fun toString(): String = "$statusCode $body"
}
