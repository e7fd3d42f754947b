package app.elrinex.history

import app.sync.RecordParser
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager
import com.salesforce.androidsdk.mobilesync.manager.SyncManager
import com.salesforce.androidsdk.mobilesync.target.SyncTarget
import com.salesforce.androidsdk.mobilesync.util.SyncState
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import com.salesforce.androidsdk.smartstore.store.SmartStore
import exceptions.RepoRefreshException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import sobject.ItemContent
import sobject.LocalRecordFactory
import sobject.SObjectRecord

/** The name that the treatment dose repository and localDeleteSync give this base. */
typealias TreatmentRepository = AgriProductsRepository

/**
 * The base of the app's syncable repositories (app/sync2): one soup of the user's store, named after
 * the object, its sync down and sync up (named syncs of R.raw.usersyncs), and the records read from the
 * soup as models through the subclass's parser. Records saved here are flagged as local changes, which
 * the next sync up sends; a record the org refuses keeps its changes and is logged in the SyncErrors__c
 * soup.
 */
abstract class AgriProductsRepository(
    @JvmField val account: UserAccount,
    @JvmField val ioDispatcher: CoroutineDispatcher,
) {
    abstract fun getSyncTable(): RecordParser
    abstract fun getObjectName(): String
    abstract fun getSyncDownName(): String
    abstract fun getSyncUpName(): String

    val store: SmartStore get() = MobileSyncSDKManager.J().getSmartStore(MobileSyncSDKManager.DEFAULT_STORE, account)
    val syncManager: SyncManager get() = SyncManager.getInstance(account)

    fun soupName(): String = getObjectName()

    /** Runs the sync down and returns its final state. */
    suspend fun syncDownOnly(): SyncState = withContext(ioDispatcher) { syncManager.reSync(getSyncDownName()) }

    /** Sends the local changes and logs the records the org refused; returns the sync's final state. */
    suspend fun syncUpOnly(): SyncState = withContext(ioDispatcher) {
        val state = syncManager.reSync(getSyncUpName())
        logRefusedRecords()
        state
    }

    /** Local changes go up first, so the sync down that follows does not overwrite them. */
    suspend fun syncUpAndDown() {
        syncUpOnly()
        syncDownOnly()
    }

    /** The soup's records as models; an entry that does not parse is left out. */
    suspend fun refreshRecordsListFromSmartStore(): List<SObjectRecord> = withContext(ioDispatcher) {
        val soup = soupName()
        val rows = store.query(QuerySpec.buildSmartQuerySpec("SELECT {$soup:_soup} FROM {$soup}", Int.MAX_VALUE), 0)
        (0 until rows.length()).mapNotNull { runCatching { getSyncTable().parse(rows.getJSONArray(it).getJSONObject(0)) }.getOrNull() }
    }

    /** Saves a new record made on the device; it reaches the org on the next sync up. */
    open fun createRecord(content: ItemContent): SObjectRecord {
        val json = content.populateJson(LocalRecordFactory.createLocalRecord(content.getSObjectType()))
        return getSyncTable().parse(save(json))
    }

    /** Saves [model] over the record with [recordId], flagged as updated on the device. */
    fun updateById(recordId: String, model: ItemContent): SObjectRecord? {
        val entryId = store.lookupSoupEntryId(soupName(), "Id", recordId)
        if (entryId < 0) return null
        val json = model.populateJson(store.retrieve(soupName(), entryId).getJSONObject(0))
        if (!SyncTarget.isLocallyCreated(json)) json.put(SyncTarget.LOCALLY_UPDATED, true)
        json.put(SyncTarget.LOCAL, true)
        return getSyncTable().parse(store.update(soupName(), json, entryId))
    }

    /** Saves a new record made on the device (createRecord). */
    fun create(content: ItemContent): SObjectRecord = createRecord(content)

    /** Saves [model] over the record whose [field] is [value], flagged as updated on the device; a new record when none is. */
    open fun updateByField(field: String, value: String, model: ItemContent): SObjectRecord {
        val entryId = if (store.hasSoup(soupName())) store.lookupSoupEntryId(soupName(), field, value) else -1L
        if (entryId < 0) return createRecord(model)
        val json = model.populateJson(store.retrieve(soupName(), entryId).getJSONObject(0))
        if (!SyncTarget.isLocallyCreated(json)) json.put(SyncTarget.LOCALLY_UPDATED, true)
        json.put(SyncTarget.LOCAL, true)
        return getSyncTable().parse(store.update(soupName(), json, entryId))
    }

    /** A soup entry: its soup entry id and its stored JSON. */
    class StoredRecord(@JvmField val soupId: Long, @JvmField val json: JSONObject)

    /** The soup entry whose [field] is [value]; throws RepoRefreshException when there is none. */
    fun findRecord(value: String, field: String): StoredRecord {
        val entryId = if (store.hasSoup(soupName())) store.lookupSoupEntryId(soupName(), field, value) else -1L
        if (entryId < 0) throw RepoRefreshException("No record with $field=$value in soup ${soupName()}.")
        return StoredRecord(entryId, store.retrieve(soupName(), entryId).getJSONObject(0))
    }

    /** The stored [json] as a model; null when it does not parse. */
    fun recordFromJson(json: JSONObject): SObjectRecord? = runCatching { getSyncTable().parse(json) }.getOrNull()

    private val recordsMutex = Mutex()

    /** The records that this repository's local changes returned (localDeleteSync), by record id. */
    @Volatile var records: Map<String, SObjectRecord> = emptyMap()
        private set

    /** Drops the records with [ids] from [records], under the records' lock. */
    suspend fun syncWithLock(ids: List<String>) = recordsMutex.withLock { records = records - ids.toSet() }

    /** Puts [record] into [records] in place of the one with its id, under the records' lock. */
    suspend fun readSync(record: SObjectRecord) = recordsMutex.withLock { records = records + (record.recordId to record) }

    private fun save(json: JSONObject): JSONObject {
        if (!store.hasSoup(soupName())) store.registerSoup(soupName())
        return store.upsert(soupName(), json, "Id")
    }

    /** Each record the org refused goes to the SyncErrors__c soup once per error answer. */
    private fun logRefusedRecords() {
        val soup = soupName()
        val rows = store.query(QuerySpec.buildSmartQuerySpec(
            "SELECT {$soup:_soup} FROM {$soup} WHERE {$soup:${SyncTarget.LAST_ERROR}} IS NOT NULL", Int.MAX_VALUE), 0)
        if (rows.length() == 0) return
        if (!store.hasSoup(SYNC_ERRORS)) store.registerSoup(SYNC_ERRORS)
        for (i in 0 until rows.length()) {
            val record = rows.getJSONArray(i).getJSONObject(0)
            val answer = record.getString(SyncTarget.LAST_ERROR)
            val first = runCatching { JSONArray(answer).getJSONObject(0) }.getOrNull()
            val entry = LocalRecordFactory.createLocalRecord(SYNC_ERRORS)
                .put("Id", record.getString("Id") + ":" + answer.hashCode())
                .put("recordID", record.getString("Id"))
                .put("Soup_Name", soup)
                .put("error", first?.optString("errorCode") ?: answer)
                .put("description", first?.optString("message") ?: answer)
                .put("is_logged", "false")
            store.upsert(SYNC_ERRORS, entry, "Id")
        }
    }

    companion object {
        const val SYNC_ERRORS = "SyncErrors__c"
    }
}
