/*
 * A coroutine body that clears the calves selection index in the view model's
 * animalGroupSelection. create returns a fresh instance bound to the same view model, and invoke
 * runs it to the end at once and returns Unit, since nothing in invokeSuspend suspends. The write
 * does not depend on the old value, so repeated runs give the same result.
 */
package com.application.dairy.diary.montlynumber.presentation;

import continuation.Continuation;

import core.Unit;

import functions.SuspendFunction2;

import intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import suspend.SuspendLambda;

import app.dairy.tasks.TreatmentViewModel;

/**
 * Coroutine body that sets calvesIndex to -1, the same reset value ResetBreedingStateSuspend writes
 * to breedingBullsIndex.
 */
public final class ResetSelectionSuspend extends SuspendLambda implements SuspendFunction2 {
    /**
     * The only state; create passes it on to the new instance.
     */
    public final TreatmentViewModel viewModel;

    public ResetSelectionSuspend(TreatmentViewModel treatmentViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = treatmentViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ResetSelectionSuspend(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ResetSelectionSuspend lambda = (ResetSelectionSuspend) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(result);
        // Overwrites the previous index unconditionally.
        this.viewModel.animalGroupSelection.calvesIndex = -1;
        return Unit.INSTANCE;
    }
}
