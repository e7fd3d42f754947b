/*
 * Checks whether the selected farm's record for the view model's month has monthlyStatus
 * "FARM_DRIED_OFF", and writes the result into a shared Compose state. create builds a fresh copy
 * bound to a new continuation. invoke runs that copy's invokeSuspend at once. The only value
 * written is driedOffState, and it keeps its old value when no record matches.
 */
package com.application.dairy.diary.monthlyhyginecheck.presentation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import app.sync.ElrinexItem;
import records.MpcRecordInfo;
import sobject.SObjectRecord;
import app.ui.LogUtils;
import app.dairy.tasks.TreatmentViewModel;

public final class DriedOffCheckCoroutine extends iq.h_2 implements oq.e_2 {
    public final TreatmentViewModel viewModel;
    public final androidx.compose.runtime.MutableState driedOffState;

    public DriedOffCheckCoroutine(androidx.compose.runtime.MutableState driedOffState, TreatmentViewModel viewModel, gq.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.driedOffState = driedOffState;
    }

    @Override
    public final gq.d_2 create(Object obj, gq.d_2 continuation) {
        TreatmentViewModel viewModel = this.viewModel;
        return new DriedOffCheckCoroutine(driedOffState, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DriedOffCheckCoroutine coroutine = (DriedOffCheckCoroutine) create((CoroutineScope) scope, (gq.d_2) continuation);
        cq.n_2 unit = cq.n_2.a;
        // The result of invokeSuspend is discarded and unit is returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        hq.a_2 coroutineSuspended = hq.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(result);
        TreatmentViewModel viewModel = this.viewModel;
        // With no records, nothing is computed and driedOffState is left as it was.
        if (!((Collection) viewModel.sObjectRecords.getValue()).isEmpty()) {
            int month = viewModel.month;
            int year = viewModel.year;
            // A non-positive month rolls back into the previous year
            if (month <= 0) {
                month += 12;
                year--;
            }
            // A second pass handles months down to -23. For example, month -13 in year 2024
            // becomes -1 in 2023, then 11 in 2022.
            if (month <= 0) {
                month += 12;
                year--;
            }
            // The period is the year, a two-digit month and "01". Year 2024 with month 3 gives
            // "20240301", and month 11 gives "20241101".
            String period = month < 10 ? year + "0" + month + "01" : "" + year + month + "01";
            Iterable sObjectRecords = (Iterable) viewModel.sObjectRecords.getValue();
            ArrayList matching = new ArrayList<>();
            for (Object item : sObjectRecords) {
                String key = ((MpcRecordInfo) ((SObjectRecord) item).sObject).mpcId;
                androidx.compose.runtime.MutableState selectedElrinexIndex = viewModel.selectedIndex;
                // Each record's mpcId goes to nj.a_2.c together with LogUtils.join of the selected
                // farm's farmId, "_" and the period, and the record is kept when the call returns
                // true. A negative selectedIndex passes "" instead, so farmList is not read.
                if (nj.a_2.c(key,
                        ((Number) selectedElrinexIndex.getValue()).intValue() >= 0
                        ? LogUtils.join(((ElrinexItem) ((List) viewModel.farmList.getValue()).get(((Number) selectedElrinexIndex.getValue()).intValue())).farmId, "_",
                        period) : "")) {
                    matching.add(item);
                }
            }
            if (matching.size() > 0) {
                // Only the first kept record's monthlyStatus is tested.
                Boolean driedOff = nj.a_2.c(((MpcRecordInfo) ((SObjectRecord) matching.get(0)).sObject).monthlyStatus, "FARM_DRIED_OFF");
                driedOffState.setValue(driedOff);
            }
        }
        return cq.n_2.a;
    }
}
