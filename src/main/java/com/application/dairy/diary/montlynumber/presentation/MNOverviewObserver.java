package com.application.dairy.diary.montlynumber.presentation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;


import java.util.List;

import kotlin.Pair;

import androidx.navigation.NavController;

import androidx.compose.runtime.MutableState;

import app.sync.ElrinexItem;

import app.dairy.util.DairyUtils;

import app.dairy.tasks.TreatmentViewModel;

/**
 * On each resume, re-parses the selected elrinex item's pair and leaves the screen when the chosen
 * season is no longer editable.
 */
final class MNOverviewObserver implements LifecycleEventObserver {
    public final TreatmentViewModel viewModel;
    public final int season;
    public final MutableState state;
    public final NavController navController;

    public MNOverviewObserver(int season, MutableState mState, NavController navController, TreatmentViewModel viewModel) {
        this.viewModel = viewModel;
        this.season = season;
        this.state = mState;
        this.navController = navController;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            TreatmentViewModel treatmentViewModel = this.viewModel;
            // A value of -1 or less means nothing is selected. Any other value must be a valid
            // position in farmList.
            if (((Number) treatmentViewModel.selectedIndex.getValue()).intValue() > -1) {
                String aspireId = ((ElrinexItem) ((List) treatmentViewModel.farmList.getValue()).get(((Number) treatmentViewModel.selectedIndex.getValue()).intValue())).aspireId;
                // A farm with no Aspire id gives season labels with an empty prefix.
                if (aspireId == null) {
                    aspireId = "";
                }
                Pair doseGroup = DairyUtils.seasonNamePair(aspireId);
                treatmentViewModel.updateDoseGroup(doseGroup);
                int selected = this.season;
                // Only season 1 picks the first value. Season 3 would pick the second but match
                // neither flag check below, so it never navigates back.
                String str = selected == 1 ? (String) doseGroup.getFirst() : (String) doseGroup.getSecond();
                // The text is set before the back navigation, so the shared state holds the new
                // text even when the screen is left.
                treatmentViewModel.setStateText(this.state, str);
                Pair doseFlags = treatmentViewModel.getDoseFlags();
                NavController navigation = this.navController;
                // Leave the screen when the selected season can no longer be edited
                if (selected == 1 && !((Boolean) doseFlags.getFirst()).booleanValue()) {
                    navigation.popBackStack();
                } else if (selected == 2 && !((Boolean) doseFlags.getSecond()).booleanValue()) {
                    navigation.popBackStack();
                }
            }
        }
    }
}
