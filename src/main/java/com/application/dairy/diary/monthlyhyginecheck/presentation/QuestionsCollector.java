package com.application.dairy.diary.monthlyhyginecheck.presentation;

import app.dairy.tasks.TreatmentViewModel;
import base.Unit;
import com.application.dairy.diary.monthlyhyginecheck.model.Questions;
import coroutines.Continuation;
import functions.SuspendFunction2;
import kotlinx.coroutines.CoroutineScope;
import suspension.SuspendLambda;

/**
 * The month summary's effect keyed on the month's entries (its answers): each check of the questions with the state
 * its entries give it, into the view model's hygieneChecks, which the summary lists.
 */
public final class QuestionsCollector extends SuspendLambda implements SuspendFunction2 {
    public final TreatmentViewModel viewModel;
    public final Questions questions;

    public QuestionsCollector(TreatmentViewModel viewModel, Questions questions, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.questions = questions;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new QuestionsCollector(viewModel, questions, continuation);
    }

    public Object invoke(Object obj, Object obj2) {
        return ((QuestionsCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.e_2.G0(obj);
        viewModel.collectHygieneChecks(questions);
        return Unit.INSTANCE;
    }
}
