/*
 * A coroutine body that hands a month load off to the view model instead of doing the work itself.
 * It holds a CheckSubmitter, a record id and a month string. create copies all three into a new
 * instance for the given continuation. invokeSuspend checks that the month is non-null and
 * launches a LoadMonthBody built from those values.
 */
package com.application.dairy.diary.monthlyhyginecheck.presentation;

import app.delivery.ui.Intrinsics;
import app.dairy.support.TreatmentUtils;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import base.Unit;
import suspension.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import functions.SuspendFunction2;
import launching.CoroutineLauncher;

public final class LoadMonthContinuation extends SuspendLambda implements SuspendFunction2 {

    public final CheckSubmitter viewModel;
    public final String recordingId;
    public final String selectedMonth;

    public LoadMonthContinuation(CheckSubmitter checkSubmitter, String recordId, String selectedMonth, Continuation continuation) {
        super(2, continuation);
        this.viewModel = checkSubmitter;
        this.recordingId = recordId;
        this.selectedMonth = selectedMonth;
    }

    public final Continuation create(Object obj, Continuation continuation) {

        String forMonth = this.selectedMonth;
        return new LoadMonthContinuation(this.viewModel, this.recordingId, forMonth, continuation);
    }

    public Object invoke(Object obj, Object obj2) {
        return ((LoadMonthContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        com.bumptech.glide.e_2.G0(obj);

        CheckSubmitter listingViewModel = this.viewModel;

        String forMonth = this.selectedMonth;
        String boxId = this.recordingId;

        // Only the month is checked here, so a null record id is passed on to LoadMonthBody
        // unchanged.
        Intrinsics.checkNotNullParameter(forMonth, "recordingSelectedMonth");

        // The load starts on the scope returned by getViewModelScope. The launch result is not
        // awaited, and Unit is returned right after, so this body does not wait for the load to
        // finish.
        CoroutineLauncher.launch(TreatmentUtils.getViewModelScope(listingViewModel), null, 0, new LoadMonthBody(listingViewModel, boxId, forMonth, null), 3);

        return Unit.INSTANCE;
    }
}
