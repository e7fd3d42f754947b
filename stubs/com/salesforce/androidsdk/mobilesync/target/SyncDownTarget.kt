// Stand-in for MobileSync's sync-down targets (Salesforce Mobile SDK; see README, stubs): a SOQL query
// whose records are saved into a soup, fetched again from the last modification date on re-sync; or an object's
// describe (type "metadata"), saved as one entry whose Id is the object's name.
package com.salesforce.androidsdk.mobilesync.target

import com.salesforce.androidsdk.mobilesync.manager.SyncManager
import com.salesforce.androidsdk.rest.RestRequest
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

abstract class SyncDownTarget : SyncTarget() {
    @JvmField var totalSize: Int = -1
    open val isSyncDownSortedByLatestModification: Boolean get() = false

    abstract fun startFetch(syncManager: SyncManager, maxTimeStamp: Long): JSONArray?
    abstract fun continueFetch(syncManager: SyncManager): JSONArray?

    /** The record ids the org has for this target, so that local ones it no longer has can go. */
    abstract fun getRemoteIds(syncManager: SyncManager): Set<String>

    /** Locally changed records are not overwritten by a LEAVE_IF_CHANGED sync down. */
    fun getIdsToSkip(syncManager: SyncManager, soupName: String): Set<String> = getDirtyRecordIds(syncManager, soupName).keys

    fun saveRecordsToLocalStore(syncManager: SyncManager, soupName: String, records: JSONArray, syncId: Long) {
        val store = syncManager.store
        synchronized(store.getDatabase()) {
            store.beginTransaction()
            try {
                for (i in 0 until records.length()) {
                    val record = records.getJSONObject(i)
                    record.put(LOCAL, false).put(LOCALLY_CREATED, false).put(LOCALLY_UPDATED, false)
                        .put(LOCALLY_DELETED, false).put(SYNC_ID, syncId)
                    store.upsert(soupName, record, idFieldName)
                }
                store.setTransactionSuccessful()
            } finally {
                store.endTransaction()
            }
        }
    }

    fun getLatestModificationTimeStamp(records: JSONArray): Long =
        (0 until records.length()).maxOfOrNull { parseDate(records.getJSONObject(it).optString(modificationDateFieldName)) } ?: -1L

    companion object {
        @JvmStatic
        fun fromJSON(json: JSONObject): SyncDownTarget =
            if (json.optString("type") == "metadata") MetadataSyncDownTarget(json.getString("sobjectType")) else SoqlSyncDownTarget(json.getString("query"))

        private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

        @JvmStatic
        fun parseDate(text: String?): Long = try { format().parse(text ?: "")?.time ?: -1L } catch (e: Exception) { -1L }

        @JvmStatic
        fun formatDate(time: Long): String = format().format(time)
    }
}

/** Records of a SOQL query, page by page as the org hands them out. */
class SoqlSyncDownTarget(@JvmField val query: String) : SyncDownTarget() {
    private var nextRecordsUrl: String? = null

    override fun asJSON(): JSONObject = JSONObject().put("type", "soql").put("query", query)

    override fun startFetch(syncManager: SyncManager, maxTimeStamp: Long): JSONArray? {
        val soql = if (maxTimeStamp > 0) addFilter(query, "$modificationDateFieldName > ${formatDate(maxTimeStamp)}") else query
        return fetch(syncManager, RestRequest.getRequestForQuery(RestRequest.API_VERSION, soql))
    }

    override fun continueFetch(syncManager: SyncManager): JSONArray? =
        nextRecordsUrl?.let { fetch(syncManager, RestRequest("GET", it, null)) }

    override fun getRemoteIds(syncManager: SyncManager): Set<String> {
        val from = Regex("(?i)\\sFROM\\s").find(query)!!.range.first
        var records = fetch(syncManager, RestRequest.getRequestForQuery(RestRequest.API_VERSION, "SELECT $idFieldName" + query.substring(from)))
        val ids = HashSet<String>()
        while (records != null) {
            for (i in 0 until records.length()) ids.add(records.getJSONObject(i).getString(idFieldName))
            records = continueFetch(syncManager)
        }
        return ids
    }

    private fun fetch(syncManager: SyncManager, request: RestRequest): JSONArray? {
        val response = syncManager.sendSyncWithMobileSyncUserAgent(request)
        val json = response.asJSONObject()
        totalSize = json.optInt("totalSize")
        nextRecordsUrl = json.optString("nextRecordsUrl").takeIf { it.isNotEmpty() && it != "null" }
        return json.getJSONArray("records")
    }

    companion object {
        /** [query] with [condition] added to its WHERE clause (or as one). */
        @JvmStatic
        fun addFilter(query: String, condition: String): String {
            val where = Regex("(?i)\\sWHERE\\s").find(query)
            if (where != null) return query.substring(0, where.range.last + 1) + "($condition) AND " + query.substring(where.range.last + 1)
            val tail = Regex("(?i)\\s(ORDER BY|LIMIT)\\s").find(query)?.range?.first ?: query.length
            return query.substring(0, tail) + " WHERE " + condition + query.substring(tail)
        }
    }
}

/** The describe of [objectType] (its fields and their pick lists), one record with the object's name as its Id. */
class MetadataSyncDownTarget(@JvmField val objectType: String) : SyncDownTarget() {
    override fun asJSON(): JSONObject = JSONObject().put("type", "metadata").put("sobjectType", objectType)

    override fun startFetch(syncManager: SyncManager, maxTimeStamp: Long): JSONArray? {
        val request = RestRequest("GET", "/services/data/${RestRequest.API_VERSION}/sobjects/$objectType/describe", null)
        totalSize = 1
        return JSONArray().put(syncManager.sendSyncWithMobileSyncUserAgent(request).asJSONObject().put(idFieldName, objectType))
    }

    override fun continueFetch(syncManager: SyncManager): JSONArray? = null

    override fun getRemoteIds(syncManager: SyncManager): Set<String> = setOf(objectType)
}
