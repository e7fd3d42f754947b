/*
 * Coroutine body for CheckSubmitter.loadMonth: invoke binds a fresh copy to the given continuation
 * and runs it, which only calls loadMonth. That call launches its own work on the view model's
 * single store dispatcher, so the body returns Unit before the store is read or a page is made.
 */
package com.application.dairy.diary.monthlyhyginecheck.presentation;

import coroutines.Continuation;
import base.Unit;
import suspension.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import functions.SuspendFunction2;

/** Coroutine body that loads the month [month] (its page [recordId]) into the view model. */
public final class LoadMonthBody extends SuspendLambda implements SuspendFunction2 {
    public final CheckSubmitter viewModel;
    public final String recordId;
    public final String month;

    public LoadMonthBody(CheckSubmitter viewModel, String recordId, String month, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.recordId = recordId;
        this.month = month;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadMonthBody(this.viewModel, this.recordId, this.month, continuation);
    }

    public Object invoke(Object obj, Object obj2) {
        return ((LoadMonthBody) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.e_2.G0(obj);
        // The month becomes a new page's name, "MHC <month>", and its relatedMonth.
        viewModel.loadMonth(recordId, month);
        return Unit.INSTANCE;
    }
}
