/*
 * Coroutine body that pushes the view model's treatment list into a compose MutableState when the
 * list is non-empty, running once without suspending. The value read from treatmentList is stored
 * as is, with no copy made here. create rebuilds the lambda with the captured state and view model
 * for each launch.
 */
package com.application.dairy.diary.animaltreatment.presentation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import functions.SuspendFunction2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.MutableState;
import suspension.CoroutineSingletons;
import app.sync.AnimalTreatmentViewModel;

import java.util.Collection;

public final class PropagateTreatmentList extends SuspendLambda implements SuspendFunction2 {
    public final AnimalTreatmentViewModel viewModel;
    public final MutableState listState;

    public PropagateTreatmentList(MutableState mutableState, AnimalTreatmentViewModel animalTreatmentViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = animalTreatmentViewModel;
        this.listState = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PropagateTreatmentList(this.listState, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PropagateTreatmentList) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        // An empty list leaves the previous state value in place; the value must be a Collection
        // or the cast throws.
        if (!((Collection) this.viewModel.treatmentList.getValue()).isEmpty()) {
            // treatmentList is read a second time here rather than reusing the value checked
            // above.
            this.listState.setValue(this.viewModel.treatmentList.getValue());
        }
        return Unit.INSTANCE;
    }
}
