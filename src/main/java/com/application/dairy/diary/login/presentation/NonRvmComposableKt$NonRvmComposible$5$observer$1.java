/*
 * On each ON_RESUME, reloads the summary data through the captured view model, keeping the loading
 * state true across the calls. It loads details with the DNon-RVM tag, refreshes, then reloads the
 * treatment records. It launches no date loader and does not touch a treatments list.
 */
package com.application.dairy.diary.login.presentation;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;

import app.dairy.tasks.TreatmentViewModel;

final class NonRvmComposableKt$NonRvmComposible$5$observer$1 implements LifecycleEventObserver {
    public final MutableState<Boolean> $loadingState;
    public final TreatmentViewModel $viewModel;
    public final String $farmId;
    public final String $date;
    public final String $category;

    public NonRvmComposableKt$NonRvmComposible$5$observer$1(
            MutableState<Boolean> mutableState,
            TreatmentViewModel treatmentViewModel,
            String str,
            String str2,
            String str3) {
        this.$loadingState = mutableState;
        this.$viewModel = treatmentViewModel;
        this.$farmId = str;
        this.$date = str2;
        this.$category = str3;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            this.$loadingState.setValue(Boolean.TRUE);
            // The false argument and the DNon-RVM tag are fixed; only the farm id, date and
            // category vary per instance.
            this.$viewModel.loadTreatmentDetails(this.$farmId, this.$date, false, this.$category, "DNon-RVM");
            TreatmentViewModel treatmentViewModel = this.$viewModel;
            treatmentViewModel.refresh();
            String str = this.$farmId;
            // Only a non-empty farm id is required here, not a date. Otherwise a non-empty
            // list of the diagnosis's records (treatmentRecords) is read again for the empty id.
            if (str != null && str.length() > 0) {
                treatmentViewModel.loadTreatmentRecords(this.$farmId);
            } else {
                Collection collection = treatmentViewModel.treatmentRecords.getValue();
                if (!(collection == null || collection.isEmpty())) {
                    // For example, a null farm id with two cached records arrives here and passes
                    // an empty string; with no cached records, nothing is reloaded.
                    treatmentViewModel.loadTreatmentRecords(str == null ? "" : str);
                }
            }
            this.$loadingState.setValue(Boolean.FALSE);
        }
    }
}
