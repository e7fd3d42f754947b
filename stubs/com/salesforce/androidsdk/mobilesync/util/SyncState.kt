// Stand-in for MobileSync's SyncState (Salesforce Mobile SDK; see README, stubs): one named sync, kept as an
// entry of the store's "syncs_soup" so that re-syncs resume from the saved state.
package com.salesforce.androidsdk.mobilesync.util

import com.salesforce.androidsdk.mobilesync.target.SyncDownTarget
import com.salesforce.androidsdk.mobilesync.target.SyncTarget
import com.salesforce.androidsdk.mobilesync.target.SyncUpTarget
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import com.salesforce.androidsdk.smartstore.store.SmartStore
import org.json.JSONObject

/**
 * A sync is built straight through this public constructor. MobileSync creates syncs with
 * createSyncDown or createSyncUp, which save them and reject a name already in use, so here two
 * saved syncs can share a name.
 */
class SyncState(
    @JvmField var id: Long,
    @JvmField val name: String?,
    @JvmField val type: Type,
    @JvmField val target: SyncTarget,
    @JvmField val options: SyncOptions,
    @JvmField val soupName: String,
) {
    @JvmField var status: Status = Status.NEW
    @JvmField var progress: Int = 0
    @JvmField var totalSize: Int = -1
    @JvmField var maxTimeStamp: Long = -1L
    @JvmField var error: String = ""

    enum class Type { syncDown, syncUp }
    enum class Status { NEW, STOPPED, RUNNING, DONE, FAILED }
    enum class MergeMode { OVERWRITE, LEAVE_IF_CHANGED }

    val isDone: Boolean get() = status == Status.DONE
    val hasFailed: Boolean get() = status == Status.FAILED

    fun asJSON(): JSONObject = JSONObject().put("name", name).put("type", type.name).put("target", target.asJSON())
        .put("options", options.asJSON()).put("soupName", soupName).put("status", status.name)
        .put("progress", progress).put("totalSize", totalSize).put("maxTimeStamp", maxTimeStamp).put("error", error)
        .apply { if (id >= 0) put(SmartStore.SOUP_ENTRY_ID, id) }

    fun save(store: SmartStore) {
        id = store.upsert(SYNCS_SOUP, asJSON()).getLong(SmartStore.SOUP_ENTRY_ID)
    }

    override fun toString(): String = asJSON().toString()

    companion object {
        const val SYNCS_SOUP = "syncs_soup"

        @JvmStatic
        fun setupSyncsSoupIfNeeded(store: SmartStore) {
            // Registers the soup with no index specs, where MobileSync indexes each sync's name,
            // type and status; this stub's SmartStore can query any path without an index.
            if (!store.hasSoup(SYNCS_SOUP)) store.registerSoup(SYNCS_SOUP)
        }

        @JvmStatic
        fun fromJSON(json: JSONObject): SyncState {
            val type = Type.valueOf(json.getString("type"))
            val target = if (type == Type.syncDown) SyncDownTarget.fromJSON(json.getJSONObject("target"))
            else SyncUpTarget.fromJSON(json.getJSONObject("target"))
            return SyncState(json.optLong(SmartStore.SOUP_ENTRY_ID, -1), json.optString("name").ifEmpty { null }, type,
                target, SyncOptions.fromJSON(json.optJSONObject("options")), json.getString("soupName")).apply {
                status = Status.valueOf(json.optString("status", "NEW"))
                progress = json.optInt("progress")
                totalSize = json.optInt("totalSize", -1)
                maxTimeStamp = json.optLong("maxTimeStamp", -1)
                error = json.optString("error")
            }
        }

        @JvmStatic
        fun byName(store: SmartStore, name: String): SyncState? {
            setupSyncsSoupIfNeeded(store)
            val rows = store.query(QuerySpec.buildExactQuerySpec(SYNCS_SOUP, "name", name, null, QuerySpec.Order.ascending, 1), 0)
            return if (rows.length() == 0) null else fromJSON(rows.getJSONArray(0).getJSONObject(0))
        }

        @JvmStatic
        fun byId(store: SmartStore, id: Long): SyncState? {
            setupSyncsSoupIfNeeded(store)
            val rows = store.retrieve(SYNCS_SOUP, id)
            return if (rows.length() == 0) null else fromJSON(rows.getJSONObject(0))
        }
    }
}

/** How a sync merges with local changes, and the fields a sync up sends. */
class SyncOptions(@JvmField val fieldlist: List<String>?, @JvmField val mergeMode: SyncState.MergeMode?) {
    fun asJSON(): JSONObject = JSONObject().put("mergeMode", mergeMode?.name)
        .apply { if (fieldlist != null) put("fieldlist", org.json.JSONArray(fieldlist)) }

    companion object {
        @JvmStatic
        fun fromJSON(json: JSONObject?): SyncOptions {
            val fields = json?.optJSONArray("fieldlist")?.let { a -> (0 until a.length()).map { a.getString(it) } }
            val mode = json?.optString("mergeMode")?.takeIf { it.isNotEmpty() && it != "null" }?.let { SyncState.MergeMode.valueOf(it) }
            return SyncOptions(fields, mode)
        }
    }
}
