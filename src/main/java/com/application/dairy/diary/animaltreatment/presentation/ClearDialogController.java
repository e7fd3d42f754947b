/*
 * Coroutine body that clears the captured CacheOwner once when run and returns Unit without
 * suspending. create copies the captured controller into a new instance tied to the given
 * completion, and invoke chains create and invokeSuspend, so every launch shares the same
 * controller.
 */
package com.application.dairy.diary.animaltreatment.presentation;

import cache.CacheOwner;
import core.Unit;
import coroutines.Continuation;
import functions.SuspendFunction2;
import kotlinx.coroutines.CoroutineScope;
import lambdas.SuspendLambda;
import suspension.CoroutineSingletons;

public final class ClearDialogController extends SuspendLambda implements SuspendFunction2 {
    public final CacheOwner controller;

    public ClearDialogController(CacheOwner cacheOwner, Continuation<? super ClearDialogController> continuation) {
        super(2, continuation);
        this.controller = cacheOwner;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return new ClearDialogController(this.controller, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ClearDialogController) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        // The clear runs on every invocation with no check, unlike the dialog bodies that first
        // test a visibility flag.
        this.controller.clear();
        return Unit.INSTANCE;
    }
}
