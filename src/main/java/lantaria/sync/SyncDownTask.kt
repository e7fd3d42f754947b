/*
 * Runs one sync-down pass for a record. It fetches batches from the record's target starting at
 * the saved timestamp and, under LEAVE_IF_CHANGED, drops incoming records whose ids the target
 * reports as locally changed. Each remaining batch is saved to the soup. Progress and the newest
 * modification timestamp are tracked and written back into the same record passed to updateSync.
 * The loop ends when continueFetch returns null.
 */
package lantaria.sync

import com.salesforce.androidsdk.mobilesync.target.SyncDownTarget
import java.io.IOException
import json.JsonPaths
import org.json.JSONArray
import org.json.JSONException
import syncstate.MergePolicy
import syncstate.SyncRecord
import syncstate.SyncStatus

internal class SyncDownTask(
    manager: LantaRiaManager,
    sync: SyncRecord,
    callback: SyncCallbackAdapter
) : SyncTask(manager, sync, callback) {

    @Throws(IOException::class, JSONException::class)
    override fun runSync() {
        val syncType = this.sync
        val soupName = syncType.soupName
        val target = syncType.target as SyncDownTarget
        // A missing merge mode is treated as OVERWRITE, so the dirty-id lookup below is skipped.
        val mergeMode = syncType.options.mergeMode ?: MergePolicy.OVERWRITE
        var maxTimeStamp = syncType.maxTimeStamp
        var records = target.startFetch(syncManager, maxTimeStamp)
        var totalSize = target.totalSize
        syncType.totalSize = totalSize
        updateSync(syncType, SyncStatus.RUNNING, 0, callback)

        val idField = target.idFieldName

        // Pre-fetching locally modified ids to eliminate them from sync down results if mergeMode is LEAVE_IF_CHANGED.
        val dirtyRecordIds =
            if (mergeMode == MergePolicy.LEAVE_IF_CHANGED) target.getIdsToSkip(syncManager, soupName) else null
        var fetchedRecordsCount = 0

        while (records != null) {
            syncManager.ensureRunning()
            // Records with no extractable id are always kept, since there is nothing to match
            // against the dirty set.
            val recs = if (dirtyRecordIds != null) {
                val filteredRecords = JSONArray()
                val recordCount = records.length()
                for (i in 0 until recordCount) {
                    val record = records.getJSONObject(i)
                    val id = JsonPaths.extractString(idField, null, record)

                    // Only create/update if id was not found among dirty records
                    if (id == null || !dirtyRecordIds.contains(id)) {
                        filteredRecords.put(record)
                    }
                }
                filteredRecords
            } else {
                records
            }

            target.saveRecordsToLocalStore(syncManager, soupName, recs, syncType.id)

            // The count uses the unfiltered batch, so skipped dirty records still advance progress
            // toward totalSize.
            fetchedRecordsCount += records.length()
            maxTimeStamp = Math.max(maxTimeStamp, target.getLatestModificationTimeStamp(records))
            // When results arrive newest-last by modification time, saving the timestamp after
            // every batch keeps progress even if a later batch fails; otherwise it is only saved
            // after the loop.
            if (target.isSyncDownSortedByLatestModification) {
                syncType.maxTimeStamp = maxTimeStamp
            }
            // Example: 250 fetched of 1000 gives 25%. A totalSize of 0 or -1 never passes this
            // check, so the division cannot divide by zero.
            if (fetchedRecordsCount < totalSize) {
                val progressPercentage = fetchedRecordsCount * 100 / totalSize
                updateSync(syncType, SyncStatus.RUNNING, progressPercentage, callback)
            }
            records = target.continueFetch(syncManager)
        }
        if (!target.isSyncDownSortedByLatestModification) {
            syncType.maxTimeStamp = maxTimeStamp
        }
    }
}
