/*
 * Adapts an AfterAction to Callable so it can be submitted to an executor: call null-checks the
 * action and returns whatever it returns. Both modes behave the same, so the mode value does not
 * affect the result.
 */
package app.cache.hub;

import java.util.concurrent.Callable;

import app.delivery.ui.Intrinsics;

import functions.AfterAction;

public final class InvokeCallable implements Callable {
    public final int mode;
    public final AfterAction task;

    public InvokeCallable(AfterAction afterAction, int i) {
        this.mode = i;
        this.task = afterAction;
    }

    @Override
    public final Object call() {
        int i = this.mode;
        AfterAction action = this.task;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                return action.invoke();
            default:
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                return action.invoke();
        }
    }
}
