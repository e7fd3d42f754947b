package app.sync2

import app.elrinex.history.AgriProductsRepository
import app.sync.RecordParser
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.mobilesync.target.SyncTarget
import kotlinx.coroutines.Dispatchers
import sobject.SObjectRecord
import treatment.TreatmentRecord

/** The animal treatments (Animal_Treatment__c) of the user's store, with their syncs of R.raw.usersyncs. */
class AnimalTreatmentSync(account: UserAccount) : AgriProductsRepository(account, Dispatchers.IO) {
    override fun getSyncTable(): RecordParser = TreatmentRecord.PARSER
    override fun getObjectName(): String = "Animal_Treatment__c"
    override fun getSyncDownName(): String = "syncDownAnimalTreatment"
    override fun getSyncUpName(): String = "syncUpAnimalTreatment"

    /**
     * Saves [record] over the stored treatment whose [keyField] ("Id" or "External_GUID__c") is
     * [keyValue], flagged as changed on the device; a treatment not stored yet is saved as new.
     */
    fun createRecord(keyField: String, keyValue: String, record: TreatmentRecord): SObjectRecord {
        val soup = soupName()
        val entryId = if (store.hasSoup(soup)) store.lookupSoupEntryId(soup, keyField, keyValue) else -1L
        if (entryId < 0) return createRecord(record)
        val json = record.populateJson(store.retrieve(soup, entryId).getJSONObject(0))
        if (!SyncTarget.isLocallyCreated(json)) json.put(SyncTarget.LOCALLY_UPDATED, true)
        json.put(SyncTarget.LOCAL, true)
        return getSyncTable().parse(store.update(soup, json, entryId))
    }
}
