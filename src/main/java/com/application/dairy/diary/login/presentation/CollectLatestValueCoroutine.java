/*
 * Coroutine body that copies the view model's latestResult value into the captured result state
 * once per run. create builds a fresh copy bound to the new continuation. invoke runs that copy's
 * body at once and returns the unit value.
 */
package com.application.dairy.diary.login.presentation;

import kotlinx.coroutines.CoroutineScope;
import app.dairy.tasks.TreatmentViewModel;

public final class CollectLatestValueCoroutine extends iq.h_2 implements oq.e_2 {
    public final androidx.compose.runtime.MutableState $resultState;
    public final TreatmentViewModel $viewModel;

    public CollectLatestValueCoroutine(androidx.compose.runtime.MutableState mutableState, TreatmentViewModel treatmentViewModel, gq.d_2 continuation) {
        super(2, continuation);
        this.$resultState = mutableState;
        this.$viewModel = treatmentViewModel;
    }

    @Override
    public final gq.d_2 create(Object obj, gq.d_2 continuation) {
        return new CollectLatestValueCoroutine(this.$resultState, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CollectLatestValueCoroutine coroutine = (CollectLatestValueCoroutine) create((CoroutineScope) obj, (gq.d_2) continuation);
        cq.n_2 unit = cq.n_2.a;
        // The body never suspends, so its return value is dropped and unit is returned directly.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hq.a_2 suspended = hq.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        // A one-off snapshot: later changes to latestResult are not followed by this run.
        this.$resultState.setValue(this.$viewModel.latestResult.getValue());
        return cq.n_2.a;
    }
}
