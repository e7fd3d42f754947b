/*
 * Reads a JSON list of syncs once, when the object is built, and later registers with a
 * SyncManager each listed sync it lacks. The constructor parses the "syncs" array from the string
 * that app.parked.k_2.U returns for R.raw.usersyncs, and createSyncs then walks that stored array.
 */
package app.config

import com.salesforce.androidsdk.mobilesync.manager.SyncManager
import com.salesforce.androidsdk.mobilesync.target.SyncDownTarget
import com.salesforce.androidsdk.mobilesync.target.SyncUpTarget
import com.salesforce.androidsdk.mobilesync.util.SyncOptions
import android.content.Context
import logging.AppLog
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SyncsConfig(context: Context) {

    @JvmField
    val syncs: JSONArray? = try {
        app.parked.k_2.U(R.raw.usersyncs, context)?.let { raw ->
            JSONObject(raw).getJSONArray("syncs")
        }
    } catch (e: JSONException) {
        AppLog.logError(TAG, "Unhandled exception parsing json", e)
        null
    }

    companion object {
        private const val TAG = "SyncsConfig"
    }


    /** Creates the config's named syncs that the sync manager does not have yet, each on its soup. */
    fun createSyncs(syncManager: SyncManager) {
        val syncs = syncs ?: return
        for (i in 0 until syncs.length()) {
            // getJSONObject and getString throw JSONException on a missing key, and this method
            // does not catch it.
            val sync = syncs.getJSONObject(i)
            val name = sync.getString("syncName")
            // Skipping names the manager already knows means repeated calls create no duplicates.
            if (syncManager.hasSyncWithName(name)) continue
            val options = SyncOptions.fromJSON(sync.optJSONObject("options"))
            val soupName = sync.getString("soupName")
            // Any syncType other than exactly syncDown, including a misspelled one, builds a
            // sync-up.
            if (sync.getString("syncType") == "syncDown") {
                syncManager.createSyncDown(SyncDownTarget.fromJSON(sync.getJSONObject("target")), options, soupName, name)
            } else {
                syncManager.createSyncUp(SyncUpTarget.fromJSON(sync.getJSONObject("target")), options, soupName, name)
            }
        }
    }
}
