/*
 * Coroutine body that copies the id of each dose group in the view model into a compose
 * MutableState as a new list, keeping group order. It runs once without suspending; the view model
 * and the target state are captured at construction and reused by create. An empty group list
 * leaves the state unchanged rather than clearing it.
 */
package com.application.dairy.diary.animaltreatment.presentation;

import collections.CollectionUtils;
import core.DoseGroup;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import functions.SuspendFunction2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.MutableState;
import suspension.CoroutineSingletons;
import app.sync.AnimalTreatmentViewModel;

import java.util.ArrayList;
import java.util.Collection;

public final class LoadTreatmentNames extends SuspendLambda implements SuspendFunction2 {
    public final AnimalTreatmentViewModel viewModel;
    public final MutableState namesState;

    public LoadTreatmentNames(MutableState mutableState, AnimalTreatmentViewModel animalTreatmentViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = animalTreatmentViewModel;
        this.namesState = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadTreatmentNames(this.namesState, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadTreatmentNames) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        // With no groups the state keeps its previous value instead of becoming an empty list; the
        // value must be a Collection or the cast throws.
        if (!((Collection) this.viewModel.groups.getValue()).isEmpty()) {
            Iterable groups = (Iterable) this.viewModel.groups.getValue();
            // Only the initial capacity comes from the helper, with 10 as the fallback; the list
            // still grows to hold every id.
            ArrayList names = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(groups, 10));
            for (DoseGroup group : (Iterable<DoseGroup>) groups) {
                // The id of each group is collected, not its name; e.g. groups with ids "A" and
                // "B" yield ["A", "B"].
                names.add((String) group.id);
            }
            this.namesState.setValue(names);
        }
        return Unit.INSTANCE;
    }
}
