/*
 * Suspends the caller and hands a ghost-cleaning task for a sync-down record to the manager's
 * executor. The sync must pass the manager's allowance and running checks first. Any other sync
 * type throws SyncManagerException to the caller. The coroutine stays suspended until the
 * continuation, passed on inside Modifier, is resumed.
 */
package lantaria.sync

import app.util2.AppHelpers
import kotlin.coroutines.suspendCoroutine
import syncstate.SyncKind
import syncstate.SyncRecord

internal suspend fun cleanResyncGhostsCoroutine(manager: LantaRiaManager, syncState: SyncRecord) =
    suspendCoroutine<Unit> { cont ->
        manager.checkSyncAllowed(syncState.id, "cleanResyncGhosts")
        manager.ensureRunning()

        val syncType = syncState.type
        // The throw happens inside the suspendCoroutine block before anything is queued, so the
        // caller gets the exception and no task runs.
        if (syncType != SyncKind.syncDown) {
            val errorMsg =
                "Cannot run cleanResyncGhosts:${syncState.id}: wrong type:$syncType"
            throw SyncManagerException(errorMsg)
        }

        AppHelpers.logDebugWithObject("SyncManager", "cleanResyncGhosts called", syncState)

        val resumable = Modifier(cont)

        manager.executor.execute(
            DividerSemanticsAlt(manager, syncState, resumable)
        )
    }
