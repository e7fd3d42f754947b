/*
 * Runs a stored no-argument action once inside a coroutine and completes with unit. create copies
 * the action into a new instance bound to a fresh continuation. invoke runs that copy's
 * invokeSuspend immediately and discards its return value.
 */
package com.application.dairy.diary.monthlyhyginecheck.presentation;

import kotlinx.coroutines.CoroutineScope;

public final class RunActionCoroutine extends iq.h_2 implements oq.e_2 {
    public final oq.a_2 action;

    public RunActionCoroutine(oq.a_2 action, gq.d_2 continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final gq.d_2 create(Object obj, gq.d_2 continuation) {
        return new RunActionCoroutine(this.action, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RunActionCoroutine coroutine = (RunActionCoroutine) create((CoroutineScope) scope, (gq.d_2) continuation);
        cq.n_2 unit = cq.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        hq.a_2 coroutineSuspended = hq.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(result);
        // No try block wraps the call, so anything the action throws propagates out of
        // invokeSuspend and invoke.
        action.invoke();
        return cq.n_2.a;
    }
}
