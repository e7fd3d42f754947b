/*
 * Keeps an actions holder's quantity in step with the quantity text field of an application form
 * state. The coroutine block has no suspension point and returns Unit. create and invoke build a
 * fresh copy holding the same two objects and run it at once, so each run reads the field's
 * current text.
 */
package com.application.dairy.diary.allalix.presentation;

import continuation.Continuation;
import core.Unit;
import coroutine.SuspendLambda;
import allalix.state.ApplicationFormState;
import function.SuspendFunction2;
import app.delivery.ui.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.land.ElrinexActions;
import suspension.CoroutineSingletons;
import androidx.compose.ui.text.input.TextFieldValue;

public final class SelectedFarmSync extends SuspendLambda implements SuspendFunction2 {
    /**
     * Holder whose quantity string is written; the assignment changes this object in place.
     */
    public final ElrinexActions $this_initializeApplicationFormData;
    /**
     * Form state whose quantity TextFieldValue is read; only its text is used, and selection and
     * composition are ignored.
     */
    public final ApplicationFormState $t;

    public SelectedFarmSync(ElrinexActions elrinexActionsHolder, ApplicationFormState applicationFormState, Continuation continuation) {
        super(2, continuation);
        this.$this_initializeApplicationFormData = elrinexActionsHolder;
        this.$t = applicationFormState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectedFarmSync(this.$this_initializeApplicationFormData, this.$t, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SelectedFarmSync) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        // Copies the form's quantity text into the application's quantity only when it differs, so an
        // unchanged value is never written again.
        if (!Intrinsics.areEqual(this.$this_initializeApplicationFormData.quantity, ((TextFieldValue) this.$t.quantity.getValue()).getText())) {
            this.$this_initializeApplicationFormData.quantity = ((TextFieldValue) this.$t.quantity.getValue()).getText();
        }
        return Unit.INSTANCE;
    }
}
