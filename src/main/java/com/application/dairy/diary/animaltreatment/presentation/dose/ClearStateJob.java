/*
 * Coroutine body with two parameters that clears the held CacheOwner once and then completes with
 * Unit. create copies the captured repository into a new instance bound to a fresh continuation.
 * invoke builds that copy and runs invokeSuspend on it at once. invokeSuspend never returns the
 * suspended marker, so the clear runs synchronously on whichever dispatcher runs the coroutine.
 */
package com.application.dairy.diary.animaltreatment.presentation.dose;

import cache.CacheOwner;

import continuations.Continuation;

import core.Unit;

import functions.SuspendFunction2;

import kotlinx.coroutines.CoroutineScope;

import lambdas.SuspendLambda;

import suspension.CoroutineSingletons;

public final class ClearStateJob extends SuspendLambda implements SuspendFunction2 {
    public final CacheOwner $repository;

    public ClearStateJob(CacheOwner cacheOwner, Continuation continuation) {
        // The 2 matches SuspendFunction2: the coroutine takes a scope and a continuation.
        super(2, continuation);
        this.$repository = cacheOwner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearStateJob(this.$repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ClearStateJob) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0($result);
        this.$repository.clear();
        return Unit.INSTANCE;
    }
}
