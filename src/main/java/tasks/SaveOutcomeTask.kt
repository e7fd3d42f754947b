package tasks

import app.dairy.tasks.TreatmentViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sobject.SObjectRecord
import treatment.TreatmentRecord

/**
 * Gives the sick and diseased cows [animals] their outcome (SaveSickDiseasedOutcome): Sick_and_Diseased_Outcome__c
 * [outcome] on [date], the cow's age range [ageLabel] (Age_of_Cow_at_Death__c) and the disease [disease]. They are
 * written to the [store] ("local": the device's store) and sent to the org when a network is there; the sick list
 * is read again.
 */
class SaveOutcomeTask(
    private val viewModel: TreatmentViewModel,
    private val animals: List<*>,
    private val store: String,
    private val ageLabel: String,
    private val outcome: String?,
    private val date: String,
    private val disease: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = viewModel.animalTreatmentRepo
        withContext(Dispatchers.IO) {
            for (animal in animals) {
                val record = ((animal as SObjectRecord).sObject as TreatmentRecord)
                    .copy(outcome = outcome, outcomeDate = date, ageOfCowAtDeath = ageLabel, diseaseCondition = disease)
                // A cow made on this device is known by its GUID until the org gives it an id.
                if (record.externalGuid.isNullOrEmpty()) repo.createRecord("Id", record.id.orEmpty(), record)
                else repo.createRecord("External_GUID__c", record.externalGuid!!, record)
            }
        }
        viewModel.syncUpTreatments(repo)
        viewModel.loadSickTreatments()
    }
}
