/*
 * Coroutine body for CheckSubmitter.refreshMonths: it returns Unit as soon as the view model has
 * queued a store read.
 */
package com.application.dairy.diary.monthlyhyginecheck.presentation;

import coroutines.Continuation;
import base.Unit;
import suspension.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import functions.SuspendFunction2;

/** Coroutine body that reads the months of the year [year] again from the store. */
public final class RefreshMonthsBody extends SuspendLambda implements SuspendFunction2 {
    public final CheckSubmitter viewModel;
    public final String year;

    public RefreshMonthsBody(CheckSubmitter viewModel, String year, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.year = year;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshMonthsBody(this.viewModel, this.year, continuation);
    }

    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws; create keeps only the
        // continuation.
        return ((RefreshMonthsBody) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.e_2.G0(obj);
        // The read runs on the store dispatcher, which runs one task at a time, so it waits for
        // any write asked for before it.
        viewModel.refreshMonths(year);
        return Unit.INSTANCE;
    }
}
