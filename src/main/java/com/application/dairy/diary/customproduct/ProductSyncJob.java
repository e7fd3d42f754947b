/*
 * Coroutine body that copies the view model's current selectedProduct into the captured compose
 * state and completes with Unit. create copies both captured references into an instance bound to
 * a new continuation, and invoke builds that copy and runs invokeSuspend at once. The body never
 * suspends, so the state receives whatever value selectedProduct holds when the coroutine runs,
 * with no type check or null filter.
 */
package com.application.dairy.diary.customproduct;

import continuations.Continuation;

import core.Unit;

import functions.SuspendFunction2;

import kotlinx.coroutines.CoroutineScope;

import lambdas.SuspendLambda;

import androidx.compose.runtime.MutableState;

import suspension.CoroutineSingletons;

import app.dairy.tasks.TreatmentViewModel;

public final class ProductSyncJob extends SuspendLambda implements SuspendFunction2 {
    public final MutableState $state;
    public final TreatmentViewModel $viewModel;

    public ProductSyncJob(MutableState mutableState, TreatmentViewModel treatmentViewModel, Continuation continuation) {
        super(2, continuation);
        this.$state = mutableState;
        this.$viewModel = treatmentViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProductSyncJob(this.$state, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ProductSyncJob) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0($result);
        // Reads and writes in one step, so a later change to selectedProduct is not reflected
        // until this job runs again.
        this.$state.setValue(this.$viewModel.selectedProduct.getValue());
        return Unit.INSTANCE;
    }
}
