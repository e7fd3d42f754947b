// Stand-in for MobileSync's JSON path helper (Salesforce Mobile SDK; see README, stubs).
package json

import org.json.JSONObject

object JsonPaths {
    /** The string at the dotted [path] of [json], or [default] when any step is missing or null. */
    @JvmStatic
    fun extractString(path: String, default: String?, json: JSONObject): String? {
        var node: Any? = json
        for (part in path.split('.')) node = (node as? JSONObject)?.opt(part)
        return if (node == null || node == JSONObject.NULL) default else node.toString()
    }
}
