/*
 * Coroutine body that recomputes two derived texts on the view model: a dosage hint from dosage,
 * unit, upper dosage and hours, and a holding-period summary from the holding fields. The hint is
 * built only when there are no entries, when the hours match the first dose entry's interval
 * family, or when there is at most one entry; otherwise it is set to "". Both results are written
 * straight into the view model's states, and the body runs once without suspending.
 */
package com.application.dairy.diary.animaltreatment.presentation;

import app.delivery.ui.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.dairy.util.DairyUtils;
import functions.SuspendFunction2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.MutableState;
import suspension.CoroutineSingletons;
import text.StringUtils;
import androidx.compose.ui.text.input.TextFieldValue;
import app.sync.AnimalTreatmentViewModel;
import treatmentmodel.DoseEntry;

import java.util.ArrayList;

public final class UpdateDosageState extends SuspendLambda implements SuspendFunction2 {
    public final AnimalTreatmentViewModel viewModel;

    public UpdateDosageState(AnimalTreatmentViewModel animalTreatmentViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = animalTreatmentViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UpdateDosageState(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateDosageState) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        AnimalTreatmentViewModel viewModel = this.viewModel;
        MutableState dosageHint = viewModel.dosageHint;
        // Hours are normalised by removing "hr" and trimming, e.g. " 24hr " becomes "24"; the
        // first entry's value text is normalised the same way below.
        String hours = StringUtils.trim(StringUtils.replace((String) viewModel.hoursInput.getValue(), "hr", "", false)).toString();
        // The checks run in order: an empty list first, then the 12/24/48/72 family, then the
        // 16/32 family, and last size <= 1, so a single entry always gets the hint. E.g. a first
        // entry "24hr" with hours "48" gets the hint, while two entries with first "12" and hours
        // "16" get "". Only the first entry is ever compared.
        ArrayList doseEntries = viewModel.getDoseEntries();
        // The hint is built only when there is at most one dose entry, or when the entered hours
        // fall in the same interval family (12/24/48/72 or 16/32) as the first entry
        dosageHint.setValue(doseEntries.isEmpty() || hours.length() > 0
                && (Intrinsics.areEqual(StringUtils.trim(StringUtils.replace(((DoseEntry) doseEntries.get(0)).value.getText(), "hr", "", false)).toString(), "12")
                || Intrinsics.areEqual(StringUtils.trim(StringUtils.replace(((DoseEntry) doseEntries.get(0)).value.getText(), "hr", "", false)).toString(), "24")
                || Intrinsics.areEqual(StringUtils.trim(StringUtils.replace(((DoseEntry) doseEntries.get(0)).value.getText(), "hr", "", false)).toString(), "48")
                || Intrinsics.areEqual(StringUtils.trim(StringUtils.replace(((DoseEntry) doseEntries.get(0)).value.getText(), "hr", "", false)).toString(), "72"))
                && (Intrinsics.areEqual(hours, "12") || Intrinsics.areEqual(hours, "24") || Intrinsics.areEqual(hours, "48") || Intrinsics.areEqual(hours, "72"))
                || hours.length() > 0
                && (Intrinsics.areEqual(StringUtils.trim(StringUtils.replace(((DoseEntry) doseEntries.get(0)).value.getText(), "hr", "", false)).toString(), "16")
                || Intrinsics.areEqual(StringUtils.trim(StringUtils.replace(((DoseEntry) doseEntries.get(0)).value.getText(), "hr", "", false)).toString(), "32"))
                && (Intrinsics.areEqual(hours, "16") || Intrinsics.areEqual(hours, "32"))
                || doseEntries.size() <= 1
                ? DairyUtils.describeDosage(((TextFieldValue) viewModel.dosage.getValue()).getText(),
                        (String) viewModel.selectedUnit.getValue(),
                        ((TextFieldValue) viewModel.dosageTo.getValue()).getText(), hours)
                : "");
        // The summary is recomputed on every run whatever the hint outcome, from holding amount,
        // unit, holdingFrom and the end-of-treatment hold.
        String summary = DairyUtils.describeHoldingPeriod(((TextFieldValue) viewModel.holdingAmount.getValue()).getText(),
                (String) viewModel.holdingUnit.getValue(), (String) viewModel.holdingFrom.getValue(),
                (String) viewModel.holdEndTreatment.getValue());
        // Written after the hint, so both derived texts reflect the same snapshot of the form
        // fields.
        viewModel.summary.setValue(summary);
        return Unit.INSTANCE;
    }
}
