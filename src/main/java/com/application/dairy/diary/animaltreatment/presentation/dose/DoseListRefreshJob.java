/*
 * Coroutine body that rebuilds the withholding groups from the view model's treatments and then
 * turns the group picked by getDoseGroupIndex into DoseCountItem rows. Unlike DoseListLoaderJob,
 * it first overwrites the pair-list state with WithholdingCalculator.expandTreatments of the
 * current treatments, so the rows come from groups computed in this same run. The rows go to the
 * second state. Nothing changes when the treatments list is empty.
 */
package com.application.dairy.diary.animaltreatment.presentation.dose;

import com.application.dairy.diary.login.presentation.DoseCountItem;

import collections.CollectionUtils;

import continuations.Continuation;

import core.Unit;

import app.dairy.util.DairyUtils;

import functions.SuspendFunction2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import lambdas.SuspendLambda;

import androidx.compose.runtime.MutableState;

import suspension.CoroutineSingletons;

import treatment.TreatmentRecord;

import app.dairy.tasks.TreatmentViewModel;

import app.withholding.WithholdingCalculator;

public final class DoseListRefreshJob extends SuspendLambda implements SuspendFunction2 {
    public final TreatmentViewModel $viewModel;
    public final MutableState $withholdingTreatments;
    public final MutableState $withholdingTreatmentsMilk;

    public DoseListRefreshJob(MutableState mutableState, MutableState mutableState2, TreatmentViewModel treatmentViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = treatmentViewModel;
        this.$withholdingTreatments = mutableState;
        this.$withholdingTreatmentsMilk = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DoseListRefreshJob(this.$withholdingTreatments, this.$withholdingTreatmentsMilk, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DoseListRefreshJob) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0($result);
        TreatmentViewModel treatmentViewModel = this.$viewModel;
        if (!((Collection) treatmentViewModel.treatments.getValue()).isEmpty()) {
            // The expanded groups are stored first; the emptiness check and index lookup below
            // read them back from the state.
            List listExpandTreatments = WithholdingCalculator.expandTreatments((List) treatmentViewModel.treatments.getValue());
            MutableState mutableState = this.$withholdingTreatments;
            mutableState.setValue(listExpandTreatments);
            // If expansion yields no groups, the rows state keeps its old value even though the
            // group state was just set to an empty list.
            if (!((Collection) mutableState.getValue()).isEmpty()) {
                // getDoseGroupIndex must be within the expanded list; an index of 2 with only two
                // groups makes get throw an IndexOutOfBoundsException and ends the job.
                Iterable iterable = (Iterable) ((kotlin.Pair) ((List) mutableState.getValue()).get(treatmentViewModel.getDoseGroupIndex())).getSecond();
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    TreatmentRecord treatmentRecord = (TreatmentRecord) it.next();
                    String str = treatmentRecord.name;
                    // Uses the same null-to-empty rule for every text field as the loader job.
                    String str2 = str == null ? "" : str;
                    String str3 = treatmentRecord.drugName;
                    String str4 = (str3 == null ? "" : str3);
                    String str5 = treatmentRecord.amountPerDose;
                    if (str5 == null) {
                        str5 = "";
                    }
                    String str6 = treatmentRecord.amountType;
                    if (str6 == null) {
                        str6 = "";
                    }
                    String strFormatQuantityUnit = DairyUtils.formatQuantityUnit(str5, str6);
                    String str7 = treatmentRecord.method;
                    if (str7 == null) {
                        str7 = "";
                    }
                    // Notes are also carried into the fifth constructor argument, so these rows
                    // have five text values where the loader job's rows have four plus null.
                    String str8 = treatmentRecord.notes;
                    if (str8 == null) {
                        str8 = "";
                    }
                    // The last argument marks which constructor parameters take their defaults
                    DoseCountItem doseCountItem = new DoseCountItem(str2, str4, strFormatQuantityUnit, str7, str8, 124780544);
                    arrayList.add(doseCountItem);
                }
                // The rows state is replaced whole with the new list in one write.
                this.$withholdingTreatmentsMilk.setValue(arrayList);
            }
        }
        return Unit.INSTANCE;
    }
}
