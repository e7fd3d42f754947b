/*
 * Coroutine body that builds the treatment screen's derived state in one pass when the view model
 * already holds treatments. It flags whether the first record's data source version equals MINDA
 * Live and launches an EstimatedRtvDateLoader for the farm id and date. It then stores the
 * expanded treatment list and hands the view model drug-name and id pairs built from the same
 * records. With an empty treatments list it does nothing.
 */
package com.application.dairy.diary.login.presentation;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import async.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import sobject.SObjectRecord;
import treatment.TreatmentRecord;
import app.dairy.support.TreatmentUtils;
import tasks.EstimatedRtvDateLoader;
import app.dairy.tasks.TreatmentViewModel;
import app.withholding.WithholdingCalculator;

public final class TreatmentListLoader extends iq.h_2 implements oq.e_2 {
    public final TreatmentViewModel $viewModel;
    /**
     * Set from the result of the MINDA Live comparison on the first treatment.
     */
    public final MutableState $isMintaLoading;
    public final String $farmId;
    public final String $estimatedDate;
    public final MutableState $treatmentsState;

    public TreatmentListLoader(TreatmentViewModel viewModel, MutableState isMintaLoading, String farmId, String str2, MutableState treatmentsState, gq.d_2 continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
        this.$isMintaLoading = isMintaLoading;
        this.$farmId = farmId;
        this.$estimatedDate = str2;
        this.$treatmentsState = treatmentsState;
    }

    @Override
    public final gq.d_2 create(Object obj, gq.d_2 continuation) {
        return new TreatmentListLoader(this.$viewModel, this.$isMintaLoading, this.$farmId, this.$estimatedDate, this.$treatmentsState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        TreatmentListLoader loader = (TreatmentListLoader) create((CoroutineScope) obj, (gq.d_2) continuation);
        cq.n_2 unit = cq.n_2.a;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hq.a_2 suspended = hq.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        // This check guards the get(0) below, which would throw IndexOutOfBoundsException on an
        // empty list.
        if (!((Collection) this.$viewModel.treatments.getValue()).isEmpty()) {
            // Flags whether the first treatment comes from the "MINDA Live" source
            Boolean isMindaLive = nj.a_2.c(((TreatmentRecord) ((SObjectRecord) ((List) this.$viewModel.treatments.getValue()).get(0)).sObject).dataSourceVersion, "MINDA Live");
            this.$isMintaLoading.setValue(isMindaLive);
            TreatmentViewModel treatmentViewModel = this.$viewModel;
            String str = this.$farmId;
            String str2 = this.$estimatedDate;
            MutableState parcelableSnapshotMutableState = treatmentViewModel.estimatedRtvDate;
            // Launched in the view model's scope and not awaited; the farm id is passed before the
            // date.
            CoroutineLauncher.launch(TreatmentUtils.getViewModelScope(treatmentViewModel), null, 0, new EstimatedRtvDateLoader(parcelableSnapshotMutableState, treatmentViewModel, str, str2, null), 3);
            // Reads treatments again rather than reusing an earlier read, then stores the list
            // expanded by WithholdingCalculator.
            this.$treatmentsState.setValue(WithholdingCalculator.expandTreatments((List) this.$viewModel.treatments.getValue()));
            TreatmentViewModel treatmentViewModel2 = this.$viewModel;
            Iterable iterable = (Iterable) treatmentViewModel2.treatments.getValue();
            ArrayList arrayList = new ArrayList(qq.a_2.O0(iterable, 10));
            // Each record adds one pair, drug name first and id second, in list order; for
            // example, two treatments produce a two-element list.
            for (SObjectRecord treatment : (Iterable<SObjectRecord>) iterable) {
                TreatmentRecord record = (TreatmentRecord) treatment.sObject;
                arrayList.add(new cq.g_2(record.drugName, record.id));
            }
            // The whole rebuilt list is handed over in a single call, after all pairs are added.
            treatmentViewModel2.updateTreatmentPairs(arrayList);
        }
        return cq.n_2.a;
    }
}
