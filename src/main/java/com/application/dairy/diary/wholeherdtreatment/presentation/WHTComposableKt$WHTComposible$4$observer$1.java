package com.application.dairy.diary.wholeherdtreatment.presentation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;
import java.util.List;

import app.dairy.tasks.LoadAnimalsJob;
import app.dairy.tasks.TreatmentViewModel;

import app.withholding.WithholdingCalculator;

/**
 * On every ON_RESUME it reloads animals and treatment items for the ids captured when the observer
 * was built. Other events are ignored.
 */
final class WHTComposableKt$WHTComposible$4$observer$1 implements LifecycleEventObserver {
    public final k0.a1_2 resumedFlag;
    public final TreatmentViewModel viewModel;
    public final String accessStartDate;
    public final String sfId;
    public final String diagnosticsId;
    public final k0.a1_2 itemsState;

    public WHTComposableKt$WHTComposible$4$observer$1(k0.a1_2 resumedFlag, TreatmentViewModel viewModel, String accessStartDate, String sfId, String diagnosticsId, k0.a1_2 itemsState) {
        this.resumedFlag = resumedFlag;
        this.viewModel = viewModel;
        this.accessStartDate = accessStartDate;
        this.sfId = sfId;
        this.diagnosticsId = diagnosticsId;
        this.itemsState = itemsState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            k0.a1_2 flag = this.resumedFlag;
            // The flag is set true here and set back to false at the end of this same handler.
            flag.setValue(Boolean.TRUE);
            String startDate = this.accessStartDate;
            String sfId = this.sfId;
            String diagnosticsId = this.diagnosticsId;
            TreatmentViewModel viewModel = this.viewModel;
            sm.a_2.s0(ve.c_2.s0(viewModel), null, 0, new LoadAnimalsJob(viewModel, startDate, diagnosticsId, sfId, "DWHT", null), 3);
            viewModel.refresh();
            // The items come from treatmentRecords as they stand at this point in the handler.
            List items = WithholdingCalculator.expandTreatments((List) viewModel.treatmentRecords.getValue());
            this.itemsState.setValue(items);
            String currentStartDate = this.accessStartDate;
            // loadFor runs for a non-empty start date. With no start date, it runs only when
            // pendingTreatments has entries, and the null or empty date is passed through.
            if (currentStartDate != null && currentStartDate.length() > 0) {
                viewModel.loadFor(currentStartDate);
            } else {
                Collection pending = viewModel.pendingTreatments;
                if (pending != null && !pending.isEmpty()) {
                    viewModel.loadFor(currentStartDate);
                }
            }

            flag.setValue(Boolean.FALSE);
        }

    }
}
