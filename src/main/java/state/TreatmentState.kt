package state

import app.dairy.tasks.TreatmentViewModel
import sobject.SObjectRecord

/**
 * The return to vat of a swipe card is for the animals of the treatments [records] of the diagnosis [remark]
 * (TreatmentReturnAction), whose withholding ends at [time] (ms; 0 when unknown); [returning] tells a withholding cow
 * from a treating one. The return to vat screen loads the cow's treatments itself.
 */
@Suppress("UNUSED_PARAMETER")
fun updateTreatmentState(viewModel: TreatmentViewModel, records: List<SObjectRecord>, remark: SObjectRecord?, returning: Boolean, time: Long) {
    viewModel.selectedAnimals = records
    viewModel.selectedDiagnostic.value = remark
    viewModel.estimatedRtvDate.value = time.takeIf { it > 0 }
}
