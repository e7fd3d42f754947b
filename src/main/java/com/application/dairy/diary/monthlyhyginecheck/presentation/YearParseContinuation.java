/*
 * Sets a year state from the start of a date string, then starts a refresh on the view model's
 * scope. create copies the four captured values into a new instance for the given continuation.
 * invokeSuspend parses the year inside a try block and launches a RefreshMonthsBody after it, so a
 * parse failure never stops the refresh.
 */
package com.application.dairy.diary.monthlyhyginecheck.presentation;

import app.delivery.ui.Intrinsics;
import app.dairy.support.TreatmentUtils;
import androidx.compose.runtime.MutableState;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import base.Unit;
import suspension.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import functions.SuspendFunction2;
import launching.CoroutineLauncher;

public final class YearParseContinuation extends SuspendLambda implements SuspendFunction2 {
    public final MutableState yearState;
    public final String dateString;
    public final CheckSubmitter viewModel;
    public final String month;

    public YearParseContinuation(MutableState mutableState, String dateString, CheckSubmitter checkSubmitter, String month, Continuation continuation) {
        super(2, continuation);

        this.yearState = mutableState;
        this.dateString = dateString;
        this.viewModel = checkSubmitter;
        this.month = month;
    }

    public final Continuation create(Object obj, Continuation continuation) {

        return new YearParseContinuation(this.yearState, this.dateString, this.viewModel, this.month, continuation);
    }

    public Object invoke(Object obj, Object obj2) {
        return ((YearParseContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {

        MutableState mutableState;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);

        // Example: "12345" stores 1234. A string shorter than four characters, a null string, or
        // four characters that are not an int throws; the error is printed and yearState keeps its
        // old value.
        try {
            mutableState = this.yearState;
            // the first four characters hold the year
            String valueOf = this.dateString.substring(0, 4);


            Intrinsics.checkNotNullExpressionValue(valueOf, "this as java.lang.String…ing(startIndex, endIndex)");
            mutableState.setValue(new Integer(Integer.parseInt(valueOf)));
        } catch (Exception e) {

            e.printStackTrace();
        }

        CheckSubmitter listingViewModel = this.viewModel;
        // The value passed on as forYear is the captured month string, not the year parsed above.
        String forYear = this.month;


        // The refresh is launched outside the try block, so it starts whether or not the year was
        // stored, and it is not awaited before Unit is returned.
        CoroutineLauncher.launch(TreatmentUtils.getViewModelScope(listingViewModel), null, 0, new RefreshMonthsBody(listingViewModel, forYear, null), 3);


        return Unit.INSTANCE;
    }
}
