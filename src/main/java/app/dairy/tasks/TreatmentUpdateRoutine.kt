/*
 * Builds an AgriProductsRepository on the IO dispatcher, bound to the Treatment_Dose__c object
 * with its own sync names. It creates one record per request in list order, then runs a sync up.
 */
package app.dairy.tasks

import app.elrinex.history.AgriProductsRepository
import app.sync.RecordParser
import kotlinx.coroutines.CoroutineScope
import request.TreatmentRequest

/** Stores [treatments] (Treatment_Dose__c) as new records and sends them to the org. */
class TreatmentUpdateRoutine(private val viewModel: TreatmentViewModel, private val treatments: List<TreatmentRequest>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no signed-in user, nothing is stored.
        val user = viewModel.currentUser ?: return
        val repo = object : AgriProductsRepository(user, kotlinx.coroutines.Dispatchers.IO) {
            override fun getSyncTable(): RecordParser = TreatmentRequest.PARSER
            override fun getObjectName(): String = "Treatment_Dose__c"
            override fun getSyncDownName(): String = "syncDownTreatmentDose"
            override fun getSyncUpName(): String = "syncUpTreatmentDose"
        }
        treatments.forEach { repo.createRecord(it) }
        // A failed upload is swallowed, and the created doses stay in the store.
        runCatching { repo.syncUpOnly() }
    }
}
