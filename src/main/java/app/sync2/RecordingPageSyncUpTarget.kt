package app.sync2

import com.salesforce.androidsdk.mobilesync.manager.SyncManager
import com.salesforce.androidsdk.mobilesync.target.SyncUpTarget
import com.salesforce.androidsdk.rest.RestResponse
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import org.json.JSONObject

/**
 * The sync up of the months' pages (Recording_Page__c, syncUpParentMHC1): once a page made on the device has its org
 * id, the entries saved under its local id (vats, fields, yes/no checks) take it, and the entries' sync up, which runs
 * after this one, sends them with it.
 */
class RecordingPageSyncUpTarget(json: JSONObject) : SyncUpTarget(json.list("createFieldlist"), json.list("updateFieldlist")) {

    override fun send(syncManager: SyncManager, record: JSONObject, fieldlist: List<String>?): RestResponse? {
        val localId = record.getString(idFieldName)
        val response = super.send(syncManager, record, fieldlist)
        if (!isLocallyCreated(record) || isLocallyDeleted(record) || response?.isSuccess != true) return response
        val orgId = response.asJSONObject().getString("id")
        val store = syncManager.store
        val entries = store.query(QuerySpec.buildExactQuerySpec("Recording_Page_Entry__c", "Recording_Page__c", localId, null,
            QuerySpec.Order.ascending, Int.MAX_VALUE), 0)
        for (i in 0 until entries.length()) {
            val entry = entries.getJSONArray(i).getJSONObject(0).put("Recording_Page__c", orgId).put(LOCAL, true)
            store.upsert("Recording_Page_Entry__c", if (isLocallyCreated(entry)) entry else entry.put(LOCALLY_UPDATED, true))
        }
        return response
    }
}

private fun JSONObject.list(key: String): List<String>? = optJSONArray(key)?.let { a -> (0 until a.length()).map { a.getString(it) } }
