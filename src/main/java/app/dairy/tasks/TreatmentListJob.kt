package app.dairy.tasks

import sobject.SObjectRecord
import treatment.TreatmentRecord

/**
 * Saves the treatment records of the animal [animalId] the way [SyncDiagnosticsJob] saves one: each
 * record's diagnostic is updated or created and the record stored linked to it, the treatments are
 * reloaded and pending diagnostics synced.
 */
class TreatmentListJob(
    private val viewModel: TreatmentViewModel,
    private val animalId: String,
    private val records: List<SObjectRecord>,
) {
    suspend fun run() {
        for (record in records) {
            val treatment = record.sObject as TreatmentRecord
            if (treatment.animalId == animalId) {
                SyncDiagnosticsJob(treatment, viewModel).run()
            }
        }
    }
}
