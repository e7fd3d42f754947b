/*
 * Task that sets the view model's confirmed state to true; invoke builds a fresh copy through
 * create, runs invokeSuspend on it and returns cq.n_2.a.
 */
package app.dairy.tasks;

public final class SetFlagTrueTask extends iq.h_2 implements oq.e_2 {
    public final TreatmentViewModel viewModel;

    public SetFlagTrueTask(TreatmentViewModel treatmentViewModel, gq.d_2 continuation) {
        super(2, continuation);
        this.viewModel = treatmentViewModel;
    }

    @Override
    public final gq.d_2 create(Object obj, gq.d_2 continuation) {
        return new SetFlagTrueTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetFlagTrueTask task = (SetFlagTrueTask) create(obj, (gq.d_2) continuation);
        cq.n_2 unit = cq.n_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hq.a_2 coroutineSingletons = hq.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        // Only confirmed changes, and it is set to true each time, so repeated runs leave it true.
        this.viewModel.confirmed.setValue(Boolean.TRUE);
        return cq.n_2.a;
    }
}
