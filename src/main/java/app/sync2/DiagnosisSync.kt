package app.sync2

import app.elrinex.history.AgriProductsRepository
import app.sync.RecordParser
import com.salesforce.androidsdk.accounts.UserAccount
import kotlinx.coroutines.Dispatchers
import sobject.SObjectRecord
import treatment.Diagnostic

/** The diagnoses (Diagnosis__c) of the user's store, with their syncs of R.raw.usersyncs. */
class DiagnosisSync(account: UserAccount) : AgriProductsRepository(account, Dispatchers.IO) {
    override fun getSyncTable(): RecordParser = Diagnostic.PARSER
    override fun getObjectName(): String = "Diagnosis__c"
    override fun getSyncDownName(): String = "syncDownDiagnosis"
    override fun getSyncUpName(): String = "syncUpDiagnosis"

    /** Saves [diagnostic] over the stored diagnosis [id]; null when there is none. */
    fun updateDiagnostic(id: String, diagnostic: Diagnostic): SObjectRecord? = updateById(id, diagnostic)

    /** Saves a diagnosis made on the device and returns it as stored, with its local id. */
    fun fetchDiagnostic(diagnostic: Diagnostic): SObjectRecord = createRecord(diagnostic)

    /** Sends the diagnoses saved on the device to the org. */
    suspend fun syncPending() {
        syncUpOnly()
    }
}
