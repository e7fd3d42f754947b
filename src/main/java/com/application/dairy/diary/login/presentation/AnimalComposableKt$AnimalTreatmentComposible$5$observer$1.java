/*
 * Reloads the treatment screen's data through the captured view model on each ON_RESUME, while a
 * loading flag is held true; all other events are ignored. In order, it loads the details with the
 * fixed DGeneral tag, refreshes, and launches an EstimatedRtvDateLoader in the view model's scope.
 * It then copies the expanded treatments into the shared state and finally reloads the treatment
 * records, depending on the farm id and the date.
 */
package com.application.dairy.diary.login.presentation;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;
import java.util.List;

import async.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.dairy.support.TreatmentUtils;
import tasks.EstimatedRtvDateLoader;
import app.dairy.tasks.TreatmentViewModel;
import app.withholding.WithholdingCalculator;

final class AnimalComposableKt$AnimalTreatmentComposible$5$observer$1 implements LifecycleEventObserver {
    /**
     * Shared with the composable: set true at the start of a resume reload and false at its end.
     */
    public final MutableState $loadingState;
    public final TreatmentViewModel $viewModel;
    public final String $farmId;
    public final String $estimatedDate;
    public final String $category;
    public final MutableState $treatmentsState;

    public AnimalComposableKt$AnimalTreatmentComposible$5$observer$1(
            MutableState mutableState,
            TreatmentViewModel treatmentViewModel,
            String str,
            String str2,
            String str3,
            MutableState mutableState2) {
        this.$loadingState = mutableState;
        this.$viewModel = treatmentViewModel;
        this.$farmId = str;
        this.$estimatedDate = str2;
        this.$category = str3;
        this.$treatmentsState = mutableState2;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            this.$loadingState.setValue(Boolean.TRUE);
            this.$viewModel.loadTreatmentDetails(this.$farmId, this.$estimatedDate, false, this.$category, "DGeneral");
            TreatmentViewModel treatmentViewModel = this.$viewModel;
            treatmentViewModel.refresh();
            String str = this.$category;
            String str2 = this.$estimatedDate;
            MutableState parcelableSnapshotMutableState = treatmentViewModel.estimatedRtvDate;
            CoroutineScope viewModelScope = TreatmentUtils.getViewModelScope(treatmentViewModel);
            // The loader is handed to CoroutineLauncher.launch with the view model's scope; this
            // method does not wait on it.
            CoroutineLauncher.launch(viewModelScope, null, 0, new EstimatedRtvDateLoader(parcelableSnapshotMutableState, treatmentViewModel, str2, str, null), 3);
            // Stores whatever the treatments value holds at this moment, expanded by
            // WithholdingCalculator.
            this.$treatmentsState.setValue(WithholdingCalculator.expandTreatments((List) treatmentViewModel.treatments.getValue()));
            String str3 = this.$farmId;
            // Both the farm id and the date must be non-empty to reload directly. For example,
            // farm id F1 with an empty date takes the else branch, which still passes F1, but only
            // if records are already cached.
            if ((str3 != null && str3.length() > 0) && (str2 != null && str2.length() > 0)) {
                treatmentViewModel.loadTreatmentRecords(this.$farmId);
            } else {
                Collection collection = treatmentViewModel.treatmentRecords.getValue();
                if (!(collection == null || collection.isEmpty())) {
                    treatmentViewModel.loadTreatmentRecords(str3 == null ? "" : str3);
                }
            }
            // Reset in the same call, right after the record step, so the flag spans only the
            // calls made above.
            this.$loadingState.setValue(Boolean.FALSE);
        }
    }
}
