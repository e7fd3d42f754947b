/*
 * Coroutine body that sets the hasError state of an AnimalIdState from the entries of the view
 * model's DiaryEntry. create builds a fresh copy with the same holder, index and view model.
 * invoke runs that copy's body at once and returns Unit without suspending.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation;

import androidx.compose.runtime.MutableState;
import java.util.Collection;

import dorravik.AnimalIdState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import wholeherd.Canvas2;

public final class SelectionEmptyCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnimalIdState stateHolder;
    public final int index;
    public final Canvas2 viewModel;

    public SelectionEmptyCollector(AnimalIdState stateHolder, int index, Canvas2 viewModel, Continuation completion) {
        super(2, completion);
        this.stateHolder = stateHolder;
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SelectionEmptyCollector(this.stateHolder, this.index, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SelectionEmptyCollector collector = (SelectionEmptyCollector) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutableState hasError = this.stateHolder.hasError;
        boolean hasEntries = false;
        // hasError is set true only when index is zero or more and entries is non-null and
        // non-empty. Index -1 gives false even with entries present, and index 0 with an empty or
        // null list also gives false.
        if (this.index > -1) {
            Collection entries = this.viewModel.getDiaryEntry().entries;
            if (entries != null && !entries.isEmpty()) {
                hasEntries = true;
            }
        }

        // Always written, so a false result clears an earlier true value.
        hasError.setValue(hasEntries);
        return Unit.INSTANCE;
    }
}
