/*
 * A coroutine body that runs one captured AfterAction and then returns Unit without suspending.
 * invoke casts its two arguments to a scope and a continuation, uses create to make a new instance
 * that holds the same action, and runs that instance's invokeSuspend with Unit, so each call works
 * on its own copy.
 */
package com.application.dairy.diary.monthlyhyginecheck.presentation;

import base.Unit;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import suspension.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import functions.AfterAction;
import functions.SuspendFunction2;

public final class InvokeActionContinuation extends SuspendLambda implements SuspendFunction2 {

    public final AfterAction action;

    public InvokeActionContinuation(AfterAction afterAction, Continuation continuation) {
        super(2, continuation);

        this.action = afterAction;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeActionContinuation(this.action, continuation);
    }

    public Object invoke(Object obj, Object obj2) {
        return ((InvokeActionContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        com.bumptech.glide.e_2.G0(obj);

        // The action runs once for each invokeSuspend call, and anything it throws leaves this
        // method before Unit is returned.
        this.action.invoke();

        return Unit.INSTANCE;
    }
}
