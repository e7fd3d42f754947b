/*
 * Coroutine body that runs the captured AfterAction once and completes with Unit. create makes a
 * copy with the same action bound to a new continuation. invoke casts its arguments to a scope and
 * a continuation, builds that copy and runs invokeSuspend on it. The body never suspends, so the
 * action runs synchronously in the coroutine that launches it.
 */
package com.application.dairy.diary.customproduct;

import continuations.Continuation;

import core.Unit;

import functions.AfterAction;
import functions.SuspendFunction2;

import kotlinx.coroutines.CoroutineScope;

import lambdas.SuspendLambda;

import suspension.CoroutineSingletons;

public final class ActionInvokeJob extends SuspendLambda implements SuspendFunction2 {
    public final AfterAction $action;

    public ActionInvokeJob(AfterAction afterAction, Continuation continuation) {
        super(2, continuation);
        this.$action = afterAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActionInvokeJob(this.$action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ActionInvokeJob) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0($result);
        // Any exception from the action propagates out of the coroutine, since nothing here
        // catches it.
        this.$action.invoke();
        return Unit.INSTANCE;
    }
}
