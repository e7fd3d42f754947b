/*
 * Runs as a coroutine body that calls c() once on the captured handler and then finishes with
 * Unit. It never suspends.
 */
package com.application.dairy.diary.osam.presentation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import y0.k_2;

public final class ResetOutcomeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final k_2 $handler;

    public ResetOutcomeEffect(k_2 handler, Continuation continuation) {
        super(2, continuation);
        this.$handler = handler;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance is made for each start and bound to the same handler. The first
        // argument is ignored.
        return new ResetOutcomeEffect(this.$handler, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument goes to create, which discards it, so invokeSuspend always receives
        // Unit.
        return ((ResetOutcomeEffect) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        // The call to c() is the body's only effect, and it repeats on every start.
        this.$handler.c();
        return Unit.INSTANCE;
    }
}
