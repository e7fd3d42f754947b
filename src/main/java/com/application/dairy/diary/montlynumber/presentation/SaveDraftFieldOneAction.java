/*
 * Copies the current text of one Compose state into the breedingAnswer of the view model's
 * animalGroupSelection. The text is read when invokeSuspend runs, not when the action is built, so
 * edits made before launch are included. create binds a new instance to the same state and view
 * model, and invoke runs it at once and returns Unit.
 */
package com.application.dairy.diary.montlynumber.presentation;

import continuation.Continuation;

import core.Unit;

import functions.SuspendFunction2;

import intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import o6.AnimalGroupSelection;

import androidx.compose.runtime.MutableState;

import suspend.SuspendLambda;

import app.dairy.tasks.TreatmentViewModel;

public final class SaveDraftFieldOneAction extends SuspendLambda implements SuspendFunction2 {
    public final TreatmentViewModel viewModel;
    /**
     * Its value is cast to String, so it must hold a String or null; a null value is stored as
     * null.
     */
    public final MutableState textState;

    public SaveDraftFieldOneAction(MutableState mutableState, TreatmentViewModel treatmentViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = treatmentViewModel;
        this.textState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SaveDraftFieldOneAction(this.textState, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SaveDraftFieldOneAction lambda = (SaveDraftFieldOneAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(result);
        AnimalGroupSelection animalGroup = this.viewModel.animalGroupSelection;
        String text = (String) this.textState.getValue();
        // Replaces any earlier answer, including with an empty string.
        animalGroup.breedingAnswer = text;
        return Unit.INSTANCE;
    }
}
