/*
 * Coroutine body that starts a new TreatmentLoader coroutine in the view model's scope and returns
 * at once, without waiting for the load to finish. Because the loader runs in that scope, its
 * lifetime follows the view model rather than this lambda's caller. create passes the captured
 * view model to each fresh instance.
 */
package com.application.dairy.diary.animaltreatment.presentation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import functions.SuspendFunction2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import launcher.CoroutineLauncher;
import app.dairy.support.TreatmentUtils;
import suspension.CoroutineSingletons;
import app.sync.AnimalTreatmentViewModel;
import treatment.TreatmentLoader;

public final class RefreshTreatments extends SuspendLambda implements SuspendFunction2 {
    public final AnimalTreatmentViewModel viewModel;

    public RefreshTreatments(AnimalTreatmentViewModel animalTreatmentViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = animalTreatmentViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshTreatments(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RefreshTreatments) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        AnimalTreatmentViewModel viewModel = this.viewModel;
        // Arguments null, 0 and 3 are passed to launch as given; each run launches a separate
        // loader, so two runs in a row start two loads.
        CoroutineLauncher.launch(TreatmentUtils.viewModelScope(viewModel), null, 0, new TreatmentLoader(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
