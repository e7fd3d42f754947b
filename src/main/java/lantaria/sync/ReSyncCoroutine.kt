/*
 * Restarts an existing sync record as a suspending call. It resets the record's size and, for a
 * stopped sync, steps back its timestamp. After the allowance and running checks, it queues the
 * matching down or up task on the manager's executor and resumes the caller with Unit when that
 * task invokes the callback.
 */
package lantaria.sync

import app.util2.AppHelpers
import com.salesforce.androidsdk.mobilesync.target.AdvancedSyncUpTarget
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import syncstate.SyncKind
import syncstate.SyncRecord
import syncstate.SyncStatus

internal suspend fun reSyncCoroutine(manager: LantaRiaManager, syncState: SyncRecord) =
    suspendCoroutine<Unit> { cont ->
        // Restart
        syncState.totalSize = -1
        if (syncState.status == SyncStatus.STOPPED) {
            // Example: 1000 becomes 999; a starting value of -1 gives max(-2, -1) = -1, so the
            // value never drops below -1.
            syncState.maxTimeStamp = Math.max(syncState.maxTimeStamp - 1, -1L)
        }

        AppHelpers.logDebugWithObject("SyncManager", "reSync called", syncState)

        // Check status
        manager.checkSyncAllowed(syncState.id, "runSync")

        manager.ensureRunning()

        // Pick the task for the sync type
        val resumable = SyncCallbackAdapter { cont.resume(Unit) }
        // The match covers both sync kinds, and up-syncs whose target is an AdvancedSyncUpTarget
        // get their own task type.
        val runnable: SyncTask = when (syncState.type) {
            SyncKind.syncDown -> SyncDownTask(manager, syncState, resumable)
            SyncKind.syncUp -> {
                if (syncState.target is AdvancedSyncUpTarget) {
                    AdvancedSyncUpTask(manager, syncState, resumable)
                } else {
                    SyncUpTask(manager, syncState, resumable)
                }
            }
        }

        // Execute runnable
        manager.executor.execute(runnable)
    }
