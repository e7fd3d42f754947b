/*
 * Listens to lifecycle events and, on each resume with a selected farm, refreshes the season pair
 * and the two season labels. It takes the selected farmList entry's Aspire id, builds the pair,
 * stores it in doseState and passes it to updateDoseGroup. getDoseFlags then says which season is
 * open. The first label depends only on its flag; the second also depends on the current date and
 * the is_fdr_season resource.
 */
package com.application.dairy.diary.montlynumber.presentation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.application.dairy.diary.MainApplication;


import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

import androidx.compose.runtime.MutableState;

import app.sync.ElrinexItem;

import app.dairy.util.DairyUtils;

import app.dairy.tasks.TreatmentViewModel;

/**
 * On resume, refreshes the dose pair and both labels for the selected elrinex item. A label shows
 * "Submitted" wherever its flag is false.
 */
final class MNSummaryObserver implements LifecycleEventObserver {
    public final TreatmentViewModel viewModel;
    public final MutableState doseState;
    public final MutableState labelState;
    public final MutableState dateState;

    public MNSummaryObserver(MutableState mState, MutableState mState2, MutableState mState3, TreatmentViewModel viewModel) {
        this.viewModel = viewModel;
        this.doseState = mState;
        this.labelState = mState2;
        this.dateState = mState3;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            TreatmentViewModel treatmentViewModel = this.viewModel;
            // Both guards are needed: reading index 0 from an empty farmList would fail, and an
            // index of -1 or below means nothing is selected.
            if (!((Collection) treatmentViewModel.farmList.getValue()).isEmpty() && ((Number) treatmentViewModel.selectedIndex.getValue()).intValue() > -1) {
                String aspireId = ((ElrinexItem) ((List) treatmentViewModel.farmList.getValue()).get(((Number) treatmentViewModel.selectedIndex.getValue()).intValue())).aspireId;
                if (aspireId == null) {
                    aspireId = "";
                }
                // Stored first, because updateDoseGroup and both label branches read the pair back
                // from doseState.
                this.doseState.setValue(DairyUtils.seasonNamePair(aspireId));
                treatmentViewModel.updateDoseGroup((Pair) this.doseState.getValue());
                Pair doseFlags = treatmentViewModel.getDoseFlags();
                if (((Boolean) doseFlags.getFirst()).booleanValue()) {
                    treatmentViewModel.setStateText(this.labelState, (String) ((Pair) this.doseState.getValue()).getFirst());
                } else {
                    this.labelState.setValue("Submitted");
                }
                if (((Boolean) doseFlags.getSecond()).booleanValue()) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(1);
                    // Calendar months count from 0, so adding 1 gives 1 for January and 12 for
                    // December.
                    int month = calendar.get(2) + 1;
                    boolean fdrSeason = MainApplication.helper.getContext().getResources().getBoolean(R.bool.is_fdr_season);
                    // Outside the FDR season, seasons up to 2023 are shown as submitted
                    if (((month >= 6 ? !fdrSeason && year - 1 <= 2023 : !fdrSeason && year - 2 <= 2023) ? 0 : 1) != 0) {
                        treatmentViewModel.setStateText(this.dateState, (String) ((Pair) this.doseState.getValue()).getSecond());
                        // The return skips the last line, which otherwise sets dateState to
                        // Submitted when the flag is false or the date check fails.
                        return;
                    }
                }
                this.dateState.setValue("Submitted");
            }
        }
    }
}
