/*
 * Coroutine body that sets the given state to "farm_submitted_file_exists" when the view model's
 * submittedFilePath holds a non-empty string, and otherwise leaves it unchanged. create binds a
 * fresh copy to a new continuation, and invoke runs that copy's body once before returning the
 * unit value.
 */
package app.dialog;

import app.dairy.tasks.TreatmentViewModel;

/* Marks the farm file as present once a submitted file path is known. */
public final class CheckFarmFileSubmittedContinuation extends iq.h_2 implements
        oq.e_2 {

    public final androidx.compose.runtime.MutableState submittedState;
    public final TreatmentViewModel viewModel;

    public CheckFarmFileSubmittedContinuation(androidx.compose.runtime.MutableState mutableState,
            TreatmentViewModel treatmentViewModel, gq.d_2 continuation) {
        super(2, continuation);
        this.viewModel = treatmentViewModel;
        this.submittedState = mutableState;
    }

    @Override
    public final gq.d_2 create(Object obj, gq.d_2 continuation) {
        TreatmentViewModel treatmentViewModel = this.viewModel;
        return new CheckFarmFileSubmittedContinuation(this.submittedState, treatmentViewModel,
                continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke never suspends: the body runs at once on the new instance, and its return value
        // is replaced by the unit value.
        CheckFarmFileSubmittedContinuation c = (CheckFarmFileSubmittedContinuation) create(
                (kotlinx.coroutines.b0_2) obj, (gq.d_2) obj2);
        cq.n_2 unit = cq.n_2.a;
        c.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hq.a_2 coroutineSingletons = hq.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        // The cast requires the path value to be a non-null String. An empty string means no
        // submitted file and leaves the state untouched.
        if (!((String) this.viewModel.submittedFilePath.getValue()).isEmpty()) {
            this.submittedState.setValue("farm_submitted_file_exists");
        }
        return cq.n_2.a;
    }
}
