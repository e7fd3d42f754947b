/*
 * Coroutine body that copies the file name of the view model's first farm record into
 * selectedFileName. An empty record list, or a record with a null file name, leaves the state as
 * it was. create binds a new instance to a continuation, and invoke runs its body once without
 * suspending and returns the unit value.
 */
package app.dialog;

import app.dairy.tasks.TreatmentViewModel;
import app.model.FarmRecord;
import sobject.SObjectRecord;

import java.util.Collection;
import java.util.List;

/* Copies the file name of the first farm record into the given state. */
public final class ReadSelectedFileNameContinuation extends iq.h_2 implements
        oq.e_2 {

    public final androidx.compose.runtime.MutableState selectedFileName;
    public final TreatmentViewModel viewModel;

    public ReadSelectedFileNameContinuation(androidx.compose.runtime.MutableState mutableState,
            TreatmentViewModel treatmentViewModel, gq.d_2 continuation) {
        super(2, continuation);
        this.viewModel = treatmentViewModel;
        this.selectedFileName = mutableState;
    }

    @Override
    public final gq.d_2 create(Object obj, gq.d_2 continuation) {
        TreatmentViewModel treatmentViewModel = this.viewModel;
        return new ReadSelectedFileNameContinuation(this.selectedFileName, treatmentViewModel,
                continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReadSelectedFileNameContinuation c = (ReadSelectedFileNameContinuation) create(
                (kotlinx.coroutines.b0_2) obj, (gq.d_2) obj2);
        cq.n_2 unit = cq.n_2.a;
        c.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hq.a_2 coroutineSingletons = hq.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        TreatmentViewModel treatmentViewModel = this.viewModel;
        FarmRecord record = null;
        if (!((Collection) treatmentViewModel.farmRecords.getValue()).isEmpty()) {
            // a1 is applied only after the emptiness check. Its result must be an SObjectRecord
            // whose sObject is a FarmRecord, or one of the two casts fails.
            record = (FarmRecord) ((SObjectRecord) dq.p_2.a1((List) treatmentViewModel.farmRecords.getValue()))
                    .sObject;
        }
        if (record != null) {
            String str = record.fileName;
            if (str != null) {
                this.selectedFileName.setValue(str);
            }
        }
        return cq.n_2.a;
    }
}
