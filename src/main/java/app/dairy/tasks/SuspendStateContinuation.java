/*
 * Continuation that stores the value it is resumed with, sets the sign bit of label and passes
 * itself back to TreatmentViewModel.handleResume, returning whatever that call returns.
 */
package app.dairy.tasks;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

public final class SuspendStateContinuation extends iq.c_2 {
    public TreatmentViewModel L$0;
    public ParcelableSnapshotMutableState L$1;
    public Object result;
    public int label;
    public final TreatmentViewModel this$0;

    public SuspendStateContinuation(TreatmentViewModel treatmentViewModel, gq.d_2 continuation) {
        super(continuation);
        this.this$0 = treatmentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed so the state machine goes on
        this.label |= Integer.MIN_VALUE;
        Object all = TreatmentViewModel.handleResume(this.this$0, this);
        return all;
    }
}
