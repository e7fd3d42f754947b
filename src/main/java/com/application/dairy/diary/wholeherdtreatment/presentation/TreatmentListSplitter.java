/*
 * Coroutine body that derives two lists from the TreatmentViewModel's treatmentRecords and stores
 * them in two Compose states. DairyUtils.collectTreatmentKeys fills filteredFirst, and
 * DairyUtils.buildFarmLabelPairs fills filteredSecond. invoke makes a fresh copy with the same
 * states and view model, runs it at once and returns Unit; nothing suspends.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation;

import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import java.util.List;

import app.dairy.util.DairyUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.dairy.tasks.TreatmentViewModel;

public final class TreatmentListSplitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState filteredFirst;
    public final TreatmentViewModel viewModel;
    public final MutableState filteredSecond;

    /**
     * Parameters come in the order first state, second state, view model, which differs from the
     * field order; create passes them in the same parameter order.
     */
    public TreatmentListSplitter(MutableState filteredFirst, MutableState filteredSecond, TreatmentViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.filteredFirst = filteredFirst;
        this.viewModel = viewModel;
        this.filteredSecond = filteredSecond;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TreatmentListSplitter(this.filteredFirst, this.filteredSecond, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        TreatmentListSplitter splitter = (TreatmentListSplitter) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        splitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TreatmentViewModel viewModel = this.viewModel;
        // The cast requires treatmentRecords to hold a List. It is read again for the second list
        // rather than reused from one snapshot.
        ArrayList treatmentKeys = DairyUtils.collectTreatmentKeys((List) viewModel.treatmentRecords.getValue());
        this.filteredFirst.setValue(treatmentKeys);
        ArrayList farmLabelPairs = DairyUtils.buildFarmLabelPairs((List) viewModel.treatmentRecords.getValue());
        // Both states are replaced on every run, even when the records are unchanged.
        this.filteredSecond.setValue(farmLabelPairs);
        return Unit.INSTANCE;
    }
}
