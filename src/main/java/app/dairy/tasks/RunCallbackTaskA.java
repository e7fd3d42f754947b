/*
 * Task that runs an optional no-argument callback once; create binds the same callback to a new
 * continuation, and invoke runs that copy.
 */
package app.dairy.tasks;

public final class RunCallbackTaskA extends iq.h_2 implements oq.e_2 {
    public final oq.a_2 callback;

    public RunCallbackTaskA(oq.a_2 afterAction, gq.d_2 continuation) {
        super(2, continuation);
        this.callback = afterAction;
    }

    @Override
    public final gq.d_2 create(Object obj, gq.d_2 continuation) {
        return new RunCallbackTaskA(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each invoke runs a fresh copy, so the callback fires once per invoke.
        RunCallbackTaskA task = (RunCallbackTaskA) create(obj, (gq.d_2) continuation);
        cq.n_2 unit = cq.n_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hq.a_2 coroutineSingletons = hq.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        oq.a_2 afterAction = this.callback;
        // A null callback is allowed and skipped, so the task then only returns cq.n_2.a.
        if (afterAction != null) {
            afterAction.invoke();
        }
        return cq.n_2.a;
    }
}
