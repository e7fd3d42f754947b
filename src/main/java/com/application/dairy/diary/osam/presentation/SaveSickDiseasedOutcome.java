package com.application.dairy.diary.osam.presentation;

import java.util.Collection;
import java.util.List;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.dairy.support.TreatmentUtils;
import tasks.SaveOutcomeTask;
import app.dairy.tasks.TreatmentViewModel;
import app.dairy.util.DairyUtils;

/**
 * Reads the chosen outcome values, starts the save on the view model's scope, and then goes back
 * (popBackStack).
 */
public final class SaveSickDiseasedOutcome extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavController $navigator;
    public final MutableState $selectedDisease;
    public final MutableState $selectedDouble;
    public final MutableState $selectedSickDiseasedDate;
    public final MutableState $selectedSickDiseasedOutcome;
    public final TreatmentViewModel $viewModel;

    public SaveSickDiseasedOutcome(TreatmentViewModel treatmentViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, NavController navController, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = treatmentViewModel;
        this.$selectedDouble = mutableState;
        this.$selectedSickDiseasedDate = mutableState2;
        this.$selectedSickDiseasedOutcome = mutableState3;
        this.$selectedDisease = mutableState4;
        this.$navigator = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveSickDiseasedOutcome(this.$viewModel, this.$selectedDouble, this.$selectedSickDiseasedDate, this.$selectedSickDiseasedOutcome, this.$selectedDisease, this.$navigator, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveSickDiseasedOutcome) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        String value = (String) this.$selectedDouble.getValue();
        String formatDateToIsoStartOfDay = DairyUtils.formatDateToIsoStartOfDay((String) this.$selectedSickDiseasedDate.getValue());
        String mapAnimalAgeToLabel = TreatmentUtils.mapAnimalAgeToLabel((String) this.$selectedSickDiseasedOutcome.getValue());
        // A null selected disease throws here, before any save is started.
        String obj2 = ((TextFieldValue) this.$selectedDisease.getValue()).getText();
        TreatmentViewModel treatmentViewModel = this.$viewModel;
        // (selectedAnimals is the dose screens' list: the cows ticked here are selectedSickAnimals.)
        MutableState selectedAnimals = treatmentViewModel.selectedSickAnimals;
        // Without a selection the default animals get the outcome
        List animals = (List) (((Collection) selectedAnimals.getValue()).isEmpty() ? treatmentViewModel.defaultAnimals : selectedAnimals).getValue();
        // The save runs in the view model's scope, not in this coroutine, so it continues after
        // popBackStack() returns. The animal list is taken at this moment, and later selection changes do not
        // affect it.
        sm.a_2.s0(TreatmentUtils.viewModelScope(treatmentViewModel), kotlinx.coroutines.k0_2.b, 0,
                new SaveOutcomeTask(treatmentViewModel, animals, "local", mapAnimalAgeToLabel, value, formatDateToIsoStartOfDay, obj2, null), 2);
        // This call runs right after the launch and does not wait for the save to finish.
        this.$navigator.popBackStack();
        return Unit.INSTANCE;
    }
}
