/*
 * A coroutine body that clears the captured CacheOwner once, then returns Unit without suspending.
 * invoke casts its arguments, uses create to build a fresh copy that holds the same cache, and
 * runs that copy's invokeSuspend with Unit.
 */
package com.application.dairy.diary.monthlyhyginecheck.presentation;

import com.bumptech.glide.ResultKt;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import base.Unit;
import suspension.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import functions.SuspendFunction2;
import cache.CacheOwner;

public final class ClearCacheContinuation extends SuspendLambda implements SuspendFunction2 {

    public final CacheOwner cache;

    public ClearCacheContinuation(CacheOwner cacheOwner, Continuation continuation) {
        super(2, continuation);
        this.cache = cacheOwner;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearCacheContinuation(this.cache, continuation);
    }

    public Object invoke(Object obj, Object obj2) {
        return ((ClearCacheContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This runs before clear, so a failed incoming result ends the body and the cache is left
        // as it was.
        ResultKt.throwOnFailure(obj);

        this.cache.clear();

        return Unit.INSTANCE;
    }
}
