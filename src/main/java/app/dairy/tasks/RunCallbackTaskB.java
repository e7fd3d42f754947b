/*
 * Task that runs an optional no-argument callback once; create rebinds that callback to a new
 * continuation, and invoke runs the copy straight away.
 */
package app.dairy.tasks;

public final class RunCallbackTaskB extends iq.h_2 implements oq.e_2 {
    public final oq.a_2 callback;

    public RunCallbackTaskB(oq.a_2 afterAction, gq.d_2 continuation) {
        super(2, continuation);
        this.callback = afterAction;
    }

    @Override
    public final gq.d_2 create(Object obj, gq.d_2 continuation) {
        return new RunCallbackTaskB(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Every invoke works on a new copy from create, so the callback runs once per invoke.
        RunCallbackTaskB task = (RunCallbackTaskB) create(obj, (gq.d_2) continuation);
        cq.n_2 unit = cq.n_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hq.a_2 coroutineSingletons = hq.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        oq.a_2 afterAction = this.callback;
        // With a null callback nothing runs and only cq.n_2.a is returned.
        if (afterAction != null) {
            afterAction.invoke();
        }
        return cq.n_2.a;
    }
}
