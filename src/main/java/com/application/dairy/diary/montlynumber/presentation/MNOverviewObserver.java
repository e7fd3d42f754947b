package com.application.dairy.diary.montlynumber.presentation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import core.DoseGroup;

import java.util.List;

import navigation.NavController;
import navigation.NavigationController;

import state.MutableState;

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
            // position in elrinexItems.
            if (((Number) treatmentViewModel.selectedIndex.getValue()).intValue() > -1) {
                String encodedData = ((ElrinexItem) ((List) treatmentViewModel.elrinexItems.getValue()).get(((Number) treatmentViewModel.selectedIndex.getValue()).intValue())).encodedData;
                // A null encoded string is parsed as an empty string.
                if (encodedData == null) {
                    encodedData = "";
                }
                DoseGroup doseGroup = DairyUtils.buildYearPairs(encodedData);
                treatmentViewModel.updateDoseGroup(doseGroup);
                int selected = this.season;
                // Only season 1 picks the first value. Season 3 would pick the second but match
                // neither flag check below, so it never navigates back.
                String str = selected == 1 ? (String) doseGroup.first : (String) doseGroup.second;
                // The text is set before the back navigation, so the shared state holds the new
                // text even when the screen is left.
                treatmentViewModel.setStateText(this.state, str);
                DoseGroup doseFlags = treatmentViewModel.getDoseFlags();
                NavigationController navigation = this.navController;
                // Leave the screen when the selected season can no longer be edited
                if (selected == 1 && !((Boolean) doseFlags.first).booleanValue()) {
                    navigation.navigateBack();
                } else if (selected == 2 && !((Boolean) doseFlags.second).booleanValue()) {
                    navigation.navigateBack();
                }
            }
        }
    }
}
