/*
 * Coroutine body that loads the view model's current DiaryEntry into the TreatmentFormState
 * through loadFrom. This is the opposite direction to the name and title copiers, which write form
 * text into the entry. invoke makes a fresh copy through create and runs it at once, returning
 * Unit.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation;

import diary.DiaryEntry;

import dorravik.TreatmentFormState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import wholeherd.Canvas2;

public final class SessionStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TreatmentFormState stateHolder;
    public final Canvas2 viewModel;

    /**
     * The constructor takes the view model before the form state, and create passes them in that
     * same order.
     */
    public SessionStateCollector(Canvas2 viewModel, TreatmentFormState stateHolder, Continuation completion) {
        super(2, completion);
        this.stateHolder = stateHolder;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SessionStateCollector(this.viewModel, this.stateHolder, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SessionStateCollector collector = (SessionStateCollector) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Fetched when the body runs, not when the object is built, so a DiaryEntry replaced in
        // between is the one loaded.
        DiaryEntry diaryEntry = this.viewModel.getDiaryEntry();
        this.stateHolder.loadFrom(diaryEntry);
        return Unit.INSTANCE;
    }
}
