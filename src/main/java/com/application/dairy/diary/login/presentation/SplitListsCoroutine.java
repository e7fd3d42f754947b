/*
 * Coroutine body that derives two lists from the view model's treatmentGroups in one run. The
 * result of DairyUtils.collectTreatmentKeys goes into the first state, and the result of
 * buildFarmLabelPairs into the second. create rebinds the captured values to a new continuation,
 * and invoke runs the body at once.
 */
package com.application.dairy.diary.login.presentation;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import app.dairy.tasks.TreatmentViewModel;
import app.dairy.util.DairyUtils;

public final class SplitListsCoroutine extends iq.h_2 implements oq.e_2 {
    public final k0.a1_2 $firstListState;
    public final TreatmentViewModel $viewModel;
    public final k0.a1_2 $secondListState;

    /**
     * The constructor takes the first state, then the second, then the view model; create keeps
     * that order.
     */
    public SplitListsCoroutine(k0.a1_2 mutableState, k0.a1_2 mutableState2, TreatmentViewModel treatmentViewModel, gq.d_2 continuation) {
        super(2, continuation);
        this.$firstListState = mutableState;
        this.$secondListState = mutableState2;
        this.$viewModel = treatmentViewModel;
    }

    @Override
    public final gq.d_2 create(Object obj, gq.d_2 continuation) {
        return new SplitListsCoroutine(this.$firstListState, this.$secondListState, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SplitListsCoroutine coroutine = (SplitListsCoroutine) create((CoroutineScope) obj, (gq.d_2) continuation);
        cq.n_2 unit = cq.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hq.a_2 suspended = hq.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        // treatmentGroups is read separately for each list, so each list reflects the value held
        // at its own read.
        this.$firstListState.setValue(DairyUtils.collectTreatmentKeys((List) this.$viewModel.treatmentGroups.getValue()));
        this.$secondListState.setValue(DairyUtils.buildFarmLabelPairs((List) this.$viewModel.treatmentGroups.getValue()));
        return cq.n_2.a;
    }
}
