/*
 * Coroutine body that empties the treatment form when the view model's formReset flag is true,
 * then lowers the flag so the reset happens once per request. Text-field states each get a fresh
 * value from the same factory call, and plain string states get the empty string. Nothing changes
 * when the flag is false, and the body never suspends.
 */
package com.application.dairy.diary.animaltreatment.presentation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import functions.SuspendFunction2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import suspension.CoroutineSingletons;
import androidx.compose.ui.text.input.TextFieldValue;
import app.sync.AnimalTreatmentViewModel;

public final class ResetFormState extends SuspendLambda implements SuspendFunction2 {
    public final AnimalTreatmentViewModel viewModel;

    public ResetFormState(AnimalTreatmentViewModel animalTreatmentViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = animalTreatmentViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResetFormState(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResetFormState) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        // formReset must hold a non-null Boolean; it works as a one-shot request that this body
        // consumes.
        if ((Boolean) this.viewModel.formReset.getValue()) {
            // Each text field gets a new TextFieldValue built by the same call with arguments
            // null, 0 and 7.
            this.viewModel.dosage.setValue(a2.F0_2Kt.f0_2((String) null, 0L, 7));
            this.viewModel.selectedUnit.setValue("");
            this.viewModel.dosageTo.setValue(a2.F0_2Kt.f0_2((String) null, 0L, 7));
            this.viewModel.hoursInput.setValue("");
            this.viewModel.description.setValue("");
            this.viewModel.holdingAmount.setValue(a2.F0_2Kt.f0_2((String) null, 0L, 7));
            this.viewModel.holdingUnit.setValue("");
            // holdingFrom is not in this list, so it keeps its last value while the other holding
            // fields are emptied.
            this.viewModel.holdEndTreatment.setValue("");
            this.viewModel.daysAnimalNotRemovingExcuse.setValue(a2.F0_2Kt.f0_2((String) null, 0L, 7));
            // The derived hint and summary are emptied as well, so no text computed from the old
            // input remains.
            this.viewModel.dosageHint.setValue("");
            this.viewModel.summary.setValue("");
            // The flag is lowered last, after every field has been reset.
            this.viewModel.formReset.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
