/*
 * Coroutine body that copies the current text of the form's otherText state into the title of the
 * view model's DiaryEntry. invoke makes a fresh copy through create with the same view model and
 * form state, runs its body at once and returns Unit. Nothing in the body suspends.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation;

import diary.DiaryEntry;

import dorravik.TreatmentFormState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import wholeherd.Canvas2;

public final class ScreenTitleCopier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Canvas2 viewModel;
    public final TreatmentFormState stateHolder;

    public ScreenTitleCopier(Canvas2 viewModel, TreatmentFormState stateHolder, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Carries over only the captured fields; the value argument is not used.
        return new ScreenTitleCopier(this.viewModel, this.stateHolder, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ScreenTitleCopier copier = (ScreenTitleCopier) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        copier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        DiaryEntry diaryEntry = this.viewModel.getDiaryEntry();
        // The cast requires otherText to hold a TextFieldValue, and only its text survives;
        // selection and composition are lost.
        String plainText = ((androidx.compose.ui.text.input.TextFieldValue) this.stateHolder.otherText.getValue()).getText();
        // Overwrites any earlier title, including with an empty string when the field is blank.
        diaryEntry.title = plainText;
        return Unit.INSTANCE;
    }
}
