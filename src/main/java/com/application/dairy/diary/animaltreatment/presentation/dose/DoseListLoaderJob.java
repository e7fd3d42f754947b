/*
 * Coroutine body that turns the first group of withholding treatments into display rows. It reads
 * three references captured at construction: the view model's treatments, a state holding a list
 * of pairs, and a target state. When both lists are non-empty, it maps the second element of the
 * first pair, a list of TreatmentRecord, into DoseCountItem rows and writes them to the target.
 * Otherwise the target is left untouched. It never suspends and never writes to the pair-list
 * state.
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

import lookup.RecordLookup;

import androidx.compose.runtime.MutableState;

import suspension.CoroutineSingletons;

import treatment.TreatmentRecord;

import app.dairy.tasks.TreatmentViewModel;

public final class DoseListLoaderJob extends SuspendLambda implements SuspendFunction2 {
    public final TreatmentViewModel $viewModel;
    public final MutableState $withholdingTreatments;
    public final MutableState $withholdingMilkTreatments;

    /**
     * Parameter order is pair-list state, target state, then view model; create passes the fields
     * back in this order, so swapping them there would cross the two states.
     */
    public DoseListLoaderJob(MutableState mutableState, MutableState mutableState2, TreatmentViewModel treatmentViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = treatmentViewModel;
        this.$withholdingTreatments = mutableState;
        this.$withholdingMilkTreatments = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DoseListLoaderJob(this.$withholdingTreatments, this.$withholdingMilkTreatments, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DoseListLoaderJob) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0($result);
        TreatmentViewModel treatmentViewModel = this.$viewModel;
        // The treatments list only gates the work; its contents are not read, and an empty list
        // skips the whole update.
        if (!((Collection) treatmentViewModel.treatments.getValue()).isEmpty()) {
            MutableState mutableState = this.$withholdingTreatments;
            if (!((Collection) mutableState.getValue()).isEmpty()) {
                // Only the first pair is read, whatever group might be selected elsewhere; its
                // second element must be an Iterable of TreatmentRecord or the cast fails.
                Iterable iterable = (Iterable) ((kotlin.Pair) RecordLookup.first((List) mutableState.getValue())).getSecond();
                // The list is presized to the source count when that is known, otherwise to 10.
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    TreatmentRecord treatmentRecord = (TreatmentRecord) it.next();
                    String str = treatmentRecord.name;
                    // Null fields become empty strings, so each row gets non-null text; for
                    // example, a record whose drugName is null yields a row with an empty second
                    // value.
                    if (str == null) {
                        str = "";
                    }
                    String str2 = treatmentRecord.drugName;
                    if (str2 == null) {
                        str2 = "";
                    }
                    String str3 = treatmentRecord.amountPerDose;
                    if (str3 == null) {
                        str3 = "";
                    }
                    String str4 = treatmentRecord.amountType;
                    if (str4 == null) {
                        str4 = "";
                    }
                    // Quantity and unit are merged into one string before the row is built; both
                    // are non-null by this point.
                    String formatted = DairyUtils.formatQuantityUnit(str3, str4);
                    // Method is the last text field copied; the fifth constructor argument is
                    // passed as null, so no notes reach these rows.
                    String str5 = treatmentRecord.method;
                    if (str5 == null) {
                        str5 = "";
                    }
                    // The last argument marks which constructor parameters take their defaults
                    DoseCountItem doseCountItem = new DoseCountItem(str, str2, formatted, str5, null, 133169152);
                    arrayList.add(doseCountItem);
                }
                // The target state is replaced with the new list in one write rather than being
                // filled item by item.
                this.$withholdingMilkTreatments.setValue(arrayList);
            }
        }
        return Unit.INSTANCE;
    }
}
