/*
 * Task that runs an optional no-argument callback once; invoke makes a copy through create with
 * the same callback and runs it directly.
 */
package app.dairy.tasks;

public final class RunCallbackTaskC extends iq.h_2 implements oq.e_2 {
    public final oq.a_2 callback;

    public RunCallbackTaskC(oq.a_2 afterAction, gq.d_2 continuation) {
        super(2, continuation);
        this.callback = afterAction;
    }

    @Override
    public final gq.d_2 create(Object obj, gq.d_2 continuation) {
        return new RunCallbackTaskC(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // invoke does not reuse this instance; each call runs a new copy, so the callback fires
        // once per call.
        RunCallbackTaskC task = (RunCallbackTaskC) create(obj, (gq.d_2) continuation);
        cq.n_2 unit = cq.n_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hq.a_2 coroutineSingletons = hq.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        oq.a_2 afterAction = this.callback;
        // The callback may be null, in which case it is skipped and only cq.n_2.a is returned.
        if (afterAction != null) {
            afterAction.invoke();
        }
        return cq.n_2.a;
    }
}
