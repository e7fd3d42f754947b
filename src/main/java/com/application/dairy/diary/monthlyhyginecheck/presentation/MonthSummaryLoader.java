package com.application.dairy.diary.monthlyhyginecheck.presentation;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;
import app.dairy.tasks.TreatmentViewModel;
import base.Unit;
import com.application.dairy.diary.monthlyhyginecheck.model.Questions;
import coroutines.Continuation;
import functions.SuspendFunction2;
import kotlinx.coroutines.CoroutineScope;
import suspension.SuspendLambda;

/**
 * The month summary's load (its LaunchedEffect, keyed on the month picked and the view model's load state): reads the
 * picked month of the farm (TreatmentViewModel.loadHygieneMonth) until the view model holds it, then sets isLoaded,
 * which swaps the loading text for the summary.
 */
public final class MonthSummaryLoader extends SuspendLambda implements SuspendFunction2 {
    public final TreatmentViewModel viewModel;
    public final Questions questions;
    public final boolean quarterly;
    public final String month;
    public final MutableState isLoaded;
    public final NavController navController;

    public MonthSummaryLoader(TreatmentViewModel viewModel, Questions questions, boolean quarterly, String month, MutableState isLoaded,
                              NavController navController, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.questions = questions;
        this.quarterly = quarterly;
        this.month = month;
        this.isLoaded = isLoaded;
        this.navController = navController;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new MonthSummaryLoader(viewModel, questions, quarterly, month, isLoaded, navController, continuation);
    }

    public Object invoke(Object obj, Object obj2) {
        return ((MonthSummaryLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.e_2.G0(obj);
        if (!((Boolean) viewModel.loadState.getValue())) {
            viewModel.loadHygieneMonth(viewModel.hygienePeriod());
        } else {
            isLoaded.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
