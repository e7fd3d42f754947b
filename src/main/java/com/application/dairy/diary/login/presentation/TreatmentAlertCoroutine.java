/*
 * Coroutine body that checks the view model's showMessage flag once. When the flag is true, it
 * launches an AddProductItemContent job with the captured snackbar host state in the captured
 * scope, then clears the flag. invoke builds a fresh copy through create and runs its body
 * straight away.
 */
package com.application.dairy.diary.login.presentation;

import async.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.dairy.tasks.TreatmentViewModel;

public final class TreatmentAlertCoroutine extends iq.h_2 implements oq.e_2 {
    public final TreatmentViewModel $viewModel;
    public final CoroutineScope $scope;
    public final d9.q_2 $snackbarHostState;

    public TreatmentAlertCoroutine(TreatmentViewModel viewModel, CoroutineScope scope, d9.q_2 snackbarHostState, gq.d_2 continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
        this.$scope = scope;
        this.$snackbarHostState = snackbarHostState;
    }

    @Override
    public final gq.d_2 create(Object obj, gq.d_2 continuation) {
        return new TreatmentAlertCoroutine(this.$viewModel, this.$scope, this.$snackbarHostState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        TreatmentAlertCoroutine coroutine = (TreatmentAlertCoroutine) create((CoroutineScope) obj, (gq.d_2) continuation);
        cq.n_2 unit = cq.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hq.a_2 suspended = hq.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        if ((Boolean) this.$viewModel.showMessage.getValue()) {
            // Launched in the outer scope and not awaited, so the flag is cleared without waiting
            // for that job.
            CoroutineLauncher.launch(this.$scope, null, 0, new AddProductItemContent(this.$snackbarHostState, null), 3);
            // Clearing the flag means each true value triggers at most one launch; a later run
            // sees false and does nothing.
            this.$viewModel.showMessage.setValue(Boolean.FALSE);
        }
        return cq.n_2.a;
    }
}
