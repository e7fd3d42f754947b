/*
 * Coroutine body that reads the "shared_all" preference through qj.a_2.u(). When it is set and
 * items remain beyond the shared count, it hands a z0_2 to the view model; when it is not set, it
 * calls stopSharing(null). Each invoke runs the body once, synchronously.
 */
package app.dialog;

import app.compose.support.ComposeUtils;
import app.dairy.tasks.TreatmentViewModel;
import app.dairy.tasks.z0_2;

import java.util.List;

/* Starts a job when "shared_all" is set and there are more items than the shared count; otherwise stops sharing. */
public final class SharedAllSyncContinuation extends iq.h_2 implements oq.e_2 {

    public final TreatmentViewModel viewModel;

    public SharedAllSyncContinuation(TreatmentViewModel viewModel, gq.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final gq.d_2 create(Object obj, gq.d_2 continuation) {
        return new SharedAllSyncContinuation(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SharedAllSyncContinuation c = (SharedAllSyncContinuation) create((kotlinx.coroutines.b0_2) obj,
                (gq.d_2) obj2);
        cq.n_2 unit = cq.n_2.a;
        c.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hq.a_2 coroutineSingletons = hq.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        ComposeUtils.getAppContext();
        // The default false means a missing preference takes the stopSharing branch.
        boolean sharedAll = qj.a_2.u().getBoolean("shared_all", false);
        TreatmentViewModel treatmentViewModel = viewModel;
        if (sharedAll) {
            List items = (List) treatmentViewModel.items.getValue();
            int size = items.size();
            k0.f2_2 listState = treatmentViewModel.sharedCount;
            int sharedCount = ((Number) listState.getValue()).intValue();
            // The count must be non-negative and smaller than the list size. With 5 items and a
            // count of 3 the job starts, while a count of 5 or -1 does nothing and does not stop
            // sharing.
            if (size > sharedCount && ((Number) listState.getValue()).intValue() >= 0) {
                sm.a_2.s0(ve.c_2.s0(treatmentViewModel), null, 0,
                        new z0_2(treatmentViewModel, null), 3);
            }
        } else {
            treatmentViewModel.stopSharing(null);
        }
        return cq.n_2.a;
    }
}
