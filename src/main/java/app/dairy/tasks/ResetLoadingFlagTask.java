/*
 * Task that sets the view model's isLoading state to false; create binds a copy of it to a new
 * continuation, and invoke runs that copy at once.
 */
package app.dairy.tasks;

public final class ResetLoadingFlagTask extends iq.h_2 implements oq.e_2 {
    public final TreatmentViewModel viewModel;

    public ResetLoadingFlagTask(TreatmentViewModel viewModel, gq.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final gq.d_2 create(Object obj, gq.d_2 continuation) {
        return new ResetLoadingFlagTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // invoke never runs on this instance: it builds a fresh task for the same view model,
        // calls invokeSuspend on it and returns cq.n_2.a.
        ResetLoadingFlagTask task = (ResetLoadingFlagTask) create(obj, (gq.d_2) continuation);
        cq.n_2 unit = cq.n_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hq.a_2 coroutineSingletons = hq.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        this.viewModel.isLoading.setValue(Boolean.FALSE);
        return cq.n_2.a;
    }
}
