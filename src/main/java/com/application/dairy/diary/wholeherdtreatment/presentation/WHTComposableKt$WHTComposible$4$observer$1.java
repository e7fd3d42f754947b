/*
 * Lifecycle observer that acts on ON_RESUME only. It sets resumedFlag true and starts a
 * LoadAnimalsJob with the stored ids and the fixed type DWHT. It then calls refresh on the view
 * model and recomputes itemsState from the current treatment records. Next it reloads treatment
 * records according to the diagnostics id, and finally sets the flag back to false. Both flag
 * writes happen within one call.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;
import java.util.List;

import app.dairy.tasks.LoadAnimalsJob;
import app.dairy.tasks.TreatmentViewModel;

import app.withholding.WithholdingCalculator;

final class WHTComposableKt$WHTComposible$4$observer$1 implements LifecycleEventObserver {
    public final MutableState resumedFlag;
    public final TreatmentViewModel viewModel;
    public final String diagnosticsId;
    public final String externalGuid;
    public final String animalId;
    public final MutableState itemsState;

    /**
     * All values are captured once at construction, so every resume reuses the same ids and state
     * objects.
     */
    public WHTComposableKt$WHTComposible$4$observer$1(MutableState resumedFlag, TreatmentViewModel viewModel, String diagnosticsId, String externalGuid, String animalId, MutableState itemsState) {
        this.resumedFlag = resumedFlag;
        this.viewModel = viewModel;
        this.diagnosticsId = diagnosticsId;
        this.externalGuid = externalGuid;
        this.animalId = animalId;
        this.itemsState = itemsState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            MutableState flag = this.resumedFlag;
            flag.setValue(Boolean.TRUE);
            String diagnosticsId = this.diagnosticsId;
            String externalGuid = this.externalGuid;
            String animalId = this.animalId;
            TreatmentViewModel viewModel = this.viewModel;
            // LoadAnimalsJob receives diagnostics id, animal id, then external GUID, an order that
            // differs from this constructor's parameters.
            sm.a_2.s0(ve.c_2.s0(viewModel), null, 0, new LoadAnimalsJob(viewModel, diagnosticsId, animalId, externalGuid, "DWHT", null), 3);
            viewModel.refresh();
            // Read after refresh returns; the cast requires treatmentRecords to hold a List.
            List items = WithholdingCalculator.expandTreatments((List) viewModel.treatmentRecords.getValue());
            this.itemsState.setValue(items);
            String currentDiagnosticsId = this.diagnosticsId;
            // The treatments (loadTreatmentRecords) are read again for a non-empty diagnosis id. Without
            // one, only when treatments are already shown, for the empty id.
            if (currentDiagnosticsId != null && currentDiagnosticsId.length() > 0) {
                viewModel.loadTreatmentRecords(currentDiagnosticsId);
            } else {
                Collection pending = viewModel.treatmentRecords.getValue();
                // A null value counts as empty here, so no reload is asked for.
                if (pending != null && !pending.isEmpty()) {
                    // On this branch the id is null or empty, so the reload always receives an
                    // empty string.
                    viewModel.loadTreatmentRecords(currentDiagnosticsId == null ? "" : currentDiagnosticsId);
                }
            }

            // Reached only after every call above returns; an exception before this point leaves
            // the flag true.
            flag.setValue(Boolean.FALSE);
        }

    }
}
