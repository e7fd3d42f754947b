// Stand-in for MobileSync's sync tasks (Salesforce Mobile SDK; see README, stubs), under the names the
// app's lantaria/sync calls them by: the task base, the sync-up tasks, ghost cleaning and the callbacks
// that resume the coroutine waiting for a run.
package lantaria.sync

import com.salesforce.androidsdk.mobilesync.target.SyncDownTarget
import com.salesforce.androidsdk.mobilesync.target.SyncTarget
import com.salesforce.androidsdk.mobilesync.target.SyncUpTarget
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import syncstate.SyncRecord
import syncstate.SyncStatus

typealias LantaRiaManager = com.salesforce.androidsdk.mobilesync.manager.SyncManager

class SyncManagerException(message: String) : RuntimeException(message)

/** Told when a run ends, done or failed. */
fun interface SyncCallbackAdapter {
    fun onSyncDone(sync: SyncRecord)
}

/** One run of a sync: its state goes RUNNING, then DONE, or FAILED with the error. */
abstract class SyncTask(
    @JvmField val syncManager: LantaRiaManager,
    @JvmField val sync: SyncRecord,
    @JvmField val callback: SyncCallbackAdapter,
) : Runnable {
    init {
        syncManager.runningSyncIds.add(sync.id)
    }

    override fun run() {
        try {
            updateSync(sync, SyncStatus.RUNNING, 0, callback)
            runSync()
            updateSync(sync, SyncStatus.DONE, 100, callback)
        } catch (e: Exception) {
            sync.error = e.toString()
            updateSync(sync, SyncStatus.FAILED, sync.progress, callback)
        }
    }

    abstract fun runSync()

    fun updateSync(sync: SyncRecord, status: SyncStatus, progress: Int, callback: SyncCallbackAdapter) {
        sync.status = status
        sync.progress = progress
        sync.save(syncManager.store)
        if (status == SyncStatus.DONE || status == SyncStatus.FAILED) {
            syncManager.runningSyncIds.remove(sync.id)
            callback.onSyncDone(sync)
        }
    }
}

/** Sends each locally changed record of the soup; the org's error answer stays on the record as __last_error__. */
open class SyncUpTask(manager: LantaRiaManager, sync: SyncRecord, callback: SyncCallbackAdapter) : SyncTask(manager, sync, callback) {
    override fun runSync() {
        val target = sync.target as SyncUpTarget
        val store = syncManager.store
        val dirty = target.getDirtyRecordIds(syncManager, sync.soupName).values
        sync.totalSize = dirty.size
        var done = 0
        for (soupEntryId in dirty) {
            syncManager.ensureRunning()
            val record = store.retrieve(sync.soupName, soupEntryId).optJSONObject(0) ?: continue
            val response = target.send(syncManager, record, sync.options.fieldlist)
            when {
                response == null || (SyncTarget.isLocallyDeleted(record) && (response.isSuccess || response.statusCode == 404)) ->
                    store.delete(sync.soupName, soupEntryId)
                response.isSuccess -> {
                    if (SyncTarget.isLocallyCreated(record)) record.put(target.idFieldName, response.asJSONObject().getString("id"))
                    record.put(SyncTarget.LOCAL, false).put(SyncTarget.LOCALLY_CREATED, false)
                        .put(SyncTarget.LOCALLY_UPDATED, false).put(SyncTarget.LOCALLY_DELETED, false)
                    record.remove(SyncTarget.LAST_ERROR)
                    store.update(sync.soupName, record, soupEntryId)
                }
                else -> {
                    record.put(SyncTarget.LAST_ERROR, response.asString())
                    store.update(sync.soupName, record, soupEntryId)
                }
            }
            done++
            updateSync(sync, SyncStatus.RUNNING, done * 100 / dirty.size, callback)
        }
    }
}

/** The app's sync-up targets are plain ones, so an advanced one runs as a plain sync up. */
class AdvancedSyncUpTask(manager: LantaRiaManager, sync: SyncRecord, callback: SyncCallbackAdapter) : SyncUpTask(manager, sync, callback)

/** Resumes the coroutine waiting for ghost cleaning, or fails it with the error. */
class Modifier(private val cont: Continuation<Unit>) {
    fun onDone() = cont.resume(Unit)
    fun onError(e: Exception) = cont.resumeWithException(e)
}

/** Ghost cleaning: deletes the unchanged local records of a sync down that the org no longer returns. */
class DividerSemanticsAlt(
    private val syncManager: LantaRiaManager,
    private val sync: SyncRecord,
    private val callback: Modifier,
) : Runnable {
    override fun run() {
        try {
            val target = sync.target as SyncDownTarget
            val remoteIds = target.getRemoteIds(syncManager)
            val soup = sync.soupName
            val store = syncManager.store
            val rows = store.query(QuerySpec.buildSmartQuerySpec(
                "SELECT {$soup:_soupEntryId}, {$soup:${target.idFieldName}} FROM {$soup} WHERE {$soup:${SyncTarget.SYNC_ID}} = ${sync.id} " +
                    "AND ({$soup:${SyncTarget.LOCAL}} IS NULL OR {$soup:${SyncTarget.LOCAL}} = 'false')", Int.MAX_VALUE), 0)
            for (i in 0 until rows.length()) {
                val row = rows.getJSONArray(i)
                if (row.optString(1) !in remoteIds) store.delete(soup, row.getLong(0))
            }
            callback.onDone()
        } catch (e: Exception) {
            callback.onError(e)
        }
    }
}
