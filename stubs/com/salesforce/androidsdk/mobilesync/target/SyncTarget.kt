// Stand-in for MobileSync's sync targets (Salesforce Mobile SDK; see README, stubs): the local flags of a
// soup entry and the ids of records created on the device.
package com.salesforce.androidsdk.mobilesync.target

import com.salesforce.androidsdk.mobilesync.manager.SyncManager
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import org.json.JSONObject

abstract class SyncTarget(@JvmField val idFieldName: String = "Id", @JvmField val modificationDateFieldName: String = "LastModifiedDate") {
    abstract fun asJSON(): JSONObject

    /** The soup ids of the entries of [soupName] with local changes, keyed by their record ids. */
    fun getDirtyRecordIds(syncManager: SyncManager, soupName: String): Map<String, Long> {
        val rows = syncManager.store.query(QuerySpec.buildSmartQuerySpec(
            "SELECT {$soupName:$idFieldName}, {$soupName:_soupEntryId} FROM {$soupName} WHERE {$soupName:$LOCAL} = 'true'", Int.MAX_VALUE), 0)
        return (0 until rows.length()).associate { rows.getJSONArray(it).getString(0) to rows.getJSONArray(it).getLong(1) }
    }

    companion object {
        const val LOCAL = "__local__"
        const val LOCALLY_CREATED = "__locally_created__"
        const val LOCALLY_UPDATED = "__locally_updated__"
        const val LOCALLY_DELETED = "__locally_deleted__"
        const val SYNC_ID = "__sync_id__"
        const val LAST_ERROR = "__last_error__"

        /** An id for a record created on the device, until the org gives it its own. */
        @JvmStatic
        fun createLocalId(): String = "local_" + System.nanoTime()

        @JvmStatic
        fun isLocallyCreated(record: JSONObject) = record.optBoolean(LOCALLY_CREATED)
        @JvmStatic
        fun isLocallyDeleted(record: JSONObject) = record.optBoolean(LOCALLY_DELETED)
    }
}
