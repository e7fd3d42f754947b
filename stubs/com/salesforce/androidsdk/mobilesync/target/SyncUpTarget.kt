// Stand-in for MobileSync's sync-up target (Salesforce Mobile SDK; see README, stubs): sends the soup's
// locally created, updated and deleted records to the org. A target whose JSON names a class under "androidImpl" is
// that class (the app's own target), made from the same JSON, as MobileSync makes custom targets.
package com.salesforce.androidsdk.mobilesync.target

import com.salesforce.androidsdk.mobilesync.manager.SyncManager
import com.salesforce.androidsdk.rest.RestRequest
import com.salesforce.androidsdk.rest.RestResponse
import org.json.JSONArray
import org.json.JSONObject

open class SyncUpTarget(@JvmField val createFieldlist: List<String>?, @JvmField val updateFieldlist: List<String>?) : SyncTarget() {

    override fun asJSON(): JSONObject = JSONObject()
        .apply { if (this@SyncUpTarget.javaClass != SyncUpTarget::class.java) put(ANDROID_IMPL, this@SyncUpTarget.javaClass.name) }
        .apply { createFieldlist?.let { put("createFieldlist", JSONArray(it)) } }
        .apply { updateFieldlist?.let { put("updateFieldlist", JSONArray(it)) } }

    /** The org's answer to one record's change; an error answer is kept on the record. */
    open fun send(syncManager: SyncManager, record: JSONObject, fieldlist: List<String>?): RestResponse? {
        val objectType = record.getJSONObject("attributes").getString("type")
        val id = record.getString(idFieldName)
        return when {
            isLocallyDeleted(record) && isLocallyCreated(record) -> null
            isLocallyDeleted(record) -> syncManager.sendSyncWithMobileSyncUserAgent(
                RestRequest.getRequestForDelete(RestRequest.API_VERSION, objectType, id))
            isLocallyCreated(record) -> syncManager.sendSyncWithMobileSyncUserAgent(
                RestRequest.getRequestForCreate(RestRequest.API_VERSION, objectType, fields(record, createFieldlist ?: fieldlist)))
            else -> syncManager.sendSyncWithMobileSyncUserAgent(
                RestRequest.getRequestForUpdate(RestRequest.API_VERSION, objectType, id, fields(record, updateFieldlist ?: fieldlist)))
        }
    }

    private fun fields(record: JSONObject, fieldlist: List<String>?): JSONObject {
        val fields = JSONObject()
        val names = fieldlist ?: record.keys().asSequence().filter { !it.startsWith("_") && it != "attributes" && it != idFieldName }.toList()
        for (name in names) if (name != idFieldName && record.has(name) && '.' !in name) fields.put(name, record.get(name))
        return fields
    }

    companion object {
        const val ANDROID_IMPL = "androidImpl"

        @JvmStatic
        fun fromJSON(json: JSONObject): SyncUpTarget {
            if (json.has(ANDROID_IMPL)) {
                return Class.forName(json.getString(ANDROID_IMPL)).getConstructor(JSONObject::class.java).newInstance(json) as SyncUpTarget
            }
            fun list(key: String) = json.optJSONArray(key)?.let { a -> (0 until a.length()).map { a.getString(it) } }
            return SyncUpTarget(list("createFieldlist"), list("updateFieldlist"))
        }
    }
}

/** A sync-up target that sends its records itself (the app's targets are plain ones). */
interface AdvancedSyncUpTarget
