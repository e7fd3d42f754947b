/*
 * Coroutine body that runs once without suspending and, unless the view model's selected id
 * matches "other", asks the view model to update for the current selection. create builds a fresh
 * instance bound to the same view model and the given completion, and invoke runs that instance
 * through invokeSuspend, so each launch starts clean.
 */
package com.application.dairy.diary.animaltreatment.presentation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import functions.SuspendFunction2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import suspension.CoroutineSingletons;
import text.StringUtils;
import app.sync.AnimalTreatmentViewModel;

public final class CheckOtherSelection extends SuspendLambda implements SuspendFunction2 {
    public final AnimalTreatmentViewModel viewModel;

    public CheckOtherSelection(AnimalTreatmentViewModel animalTreatmentViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = animalTreatmentViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CheckOtherSelection(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CheckOtherSelection) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        // The selected id is cast to String and compared with "other", passing true as the third
        // argument; only a non-matching id triggers updateForSelection.
        if (!StringUtils.equalsText((String) this.viewModel.selectedId.getValue(), "other", true)) {
            this.viewModel.updateForSelection();
        }
        return Unit.INSTANCE;
    }
}
