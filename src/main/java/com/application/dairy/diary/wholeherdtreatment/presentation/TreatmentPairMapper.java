/*
 * Coroutine body that runs only when the TreatmentViewModel has treatment records. It stores
 * WithholdingCalculator.expandTreatments' result in itemsState. It then hands the view model one
 * (id, name) pair per record through setDoseGroups. With no records, neither itemsState nor the
 * dose groups are touched. invoke makes a fresh copy and runs it at once, returning Unit.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation;

import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import treatment.TreatmentRecord;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import sobject.ItemContent;
import sobject.SObjectRecord;

import app.dairy.tasks.TreatmentViewModel;

import app.withholding.WithholdingCalculator;

public final class TreatmentPairMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TreatmentViewModel viewModel;
    public final MutableState itemsState;

    public TreatmentPairMapper(MutableState itemsState, TreatmentViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.itemsState = itemsState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TreatmentPairMapper(this.itemsState, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        TreatmentPairMapper mapper = (TreatmentPairMapper) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        mapper.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TreatmentViewModel viewModel = this.viewModel;
        MutableState treatments = viewModel.treatmentRecords;
        // Both locals refer to the same state, treatmentRecords.
        MutableState records = viewModel.treatmentRecords;
        // The value must be non-null, because isEmpty is called on it outside the try block.
        if (!((Collection) treatments.getValue()).isEmpty()) {
            try {
                this.itemsState.setValue(WithholdingCalculator.expandTreatments((List) records.getValue()));
                Iterable recordList = (Iterable) records.getValue();
                // Capacity comes from collectionSizeOrDefault: the record count when the value is
                // a Collection, otherwise 10.
                ArrayList doseGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recordList, 10));
                for (SObjectRecord record : (Iterable<SObjectRecord>) recordList) {
                    // Each record's sObject is cast to TreatmentRecord; a record with id A1 and
                    // name Dose 1 becomes Pair(A1, Dose 1).
                    ItemContent content = record.sObject;
                    String recordId = ((TreatmentRecord) content).id;
                    String name = ((TreatmentRecord) content).name;
                    doseGroups.add(new Pair(recordId, name));
                }

                viewModel.setDoseGroups(doseGroups);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return Unit.INSTANCE;
    }
}
