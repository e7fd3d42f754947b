// Stand-in for MobileSync's SyncManager (Salesforce Mobile SDK; see README, stubs): the named syncs of a
// user's store and their runs against the org. A run is one of the tasks in lantaria.sync (sync down from
// the app's lantaria/sync, sync up and ghost cleaning from stubs/lantaria/sync), on the manager's executor;
// reSync and cleanResyncGhosts are lantaria/sync's coroutines.
package com.salesforce.androidsdk.mobilesync.manager

import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager
import com.salesforce.androidsdk.mobilesync.target.SyncDownTarget
import com.salesforce.androidsdk.mobilesync.target.SyncUpTarget
import com.salesforce.androidsdk.mobilesync.util.SyncOptions
import com.salesforce.androidsdk.mobilesync.util.SyncState
import com.salesforce.androidsdk.rest.RestClient
import com.salesforce.androidsdk.rest.RestRequest
import com.salesforce.androidsdk.rest.RestResponse
import com.salesforce.androidsdk.smartstore.store.SmartStore
import lantaria.sync.SyncManagerException
import lantaria.sync.cleanResyncGhostsCoroutine
import lantaria.sync.reSyncCoroutine
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class SyncManager private constructor(@JvmField val store: SmartStore, @JvmField val restClient: RestClient) {
    @JvmField val executor: Executor = Executors.newSingleThreadExecutor()
    @JvmField val runningSyncIds: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    @Volatile private var stopped = false

    init {
        SyncState.setupSyncsSoupIfNeeded(store)
    }

    fun checkSyncAllowed(syncId: Long, operation: String) {
        if (stopped) throw SyncManagerException("Cannot run $operation:$syncId: sync manager is stopped")
        if (syncId in runningSyncIds) throw SyncManagerException("Cannot run $operation:$syncId: still running")
    }

    fun ensureRunning() {
        if (stopped) throw SyncManagerException("Sync manager is stopped")
    }

    fun stop() { stopped = true }
    fun restart() { stopped = false }

    fun sendSyncWithMobileSyncUserAgent(request: RestRequest): RestResponse {
        val response = restClient.sendSync(request)
        // A failed query or call ends the sync with the org's answer as its error.
        if (!response.isSuccess && request.method == "GET") throw SyncManagerException("Org answered ${response.statusCode}: ${response.asString()}")
        return response
    }

    fun hasSyncWithName(name: String): Boolean = SyncState.byName(store, name) != null

    fun getSyncStatus(name: String): SyncState? = SyncState.byName(store, name)

    fun getSyncStatus(id: Long): SyncState? = SyncState.byId(store, id)

    fun createSyncDown(target: SyncDownTarget, options: SyncOptions, soupName: String, syncName: String?): SyncState =
        create(SyncState(-1, syncName, SyncState.Type.syncDown, target, options, soupName))

    fun createSyncUp(target: SyncUpTarget, options: SyncOptions, soupName: String, syncName: String?): SyncState =
        create(SyncState(-1, syncName, SyncState.Type.syncUp, target, options, soupName))

    private fun create(sync: SyncState): SyncState {
        if (sync.name != null && hasSyncWithName(sync.name)) throw SyncManagerException("Sync with name ${sync.name} already exists")
        if (!store.hasSoup(sync.soupName)) store.registerSoup(sync.soupName)
        sync.save(store)
        return sync
    }

    /** Runs the named sync again (from its last time stamp for a sync down) and returns its final state. */
    suspend fun reSync(syncName: String): SyncState {
        val sync = getSyncStatus(syncName) ?: throw SyncManagerException("Sync $syncName does not exist")
        reSyncCoroutine(this, sync)
        return getSyncStatus(sync.id)!!
    }

    /** Removes the records of the named sync down that the org no longer has. */
    suspend fun cleanResyncGhosts(syncName: String) {
        val sync = getSyncStatus(syncName) ?: throw SyncManagerException("Sync $syncName does not exist")
        cleanResyncGhostsCoroutine(this, sync)
    }

    companion object {
        private val instances = HashMap<String, SyncManager>()

        /** The sync manager of [account]'s store. */
        @JvmStatic
        @Synchronized
        fun getInstance(account: UserAccount): SyncManager = instances.getOrPut(account.userId + account.authToken) {
            SyncManager(MobileSyncSDKManager.J().getSmartStore(MobileSyncSDKManager.DEFAULT_STORE, account), RestClient(account))
        }

        @JvmStatic
        @Synchronized
        fun reset() {
            instances.clear()
        }
    }
}
