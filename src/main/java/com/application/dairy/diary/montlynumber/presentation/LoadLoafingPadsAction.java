/*
 * Reads the Stand_Offs_Loafing_Pads group from the view model's breedingSummary and spreads its
 * fields over five screen states. enabled goes to loafingFlagState. weight, notes and groupId are
 * each turned into text and passed through F0_2Kt.f0_2 for weightState, countState and ageState.
 * count sets flagState to Yes or No. Unlike the bull and calf loaders, it adds no members and
 * overwrites flagState even when it already holds an answer.
 */
package com.application.dairy.diary.montlynumber.presentation;

import breeding.BreedingGroup;
import breeding.BreedingPayload;
import breeding.BreedingResponse;

import continuation.Continuation;

import core.Unit;

import functions.SuspendFunction2;

import intrinsics.CoroutineSingletons;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import suspend.SuspendLambda;

import app.dairy.tasks.TreatmentViewModel;

public final class LoadLoafingPadsAction extends SuspendLambda implements SuspendFunction2 {
    public final TreatmentViewModel viewModel;
    public final MutableState loafingFlagState;
    /**
     * Receives the weight as text, with an empty string when there is no weight.
     */
    public final MutableState weightState;
    /**
     * Receives the group's notes as text, not its count.
     */
    public final MutableState countState;
    /**
     * Receives the group's groupId as text.
     */
    public final MutableState ageState;
    /**
     * Receives Yes or No derived from the group's count.
     */
    public final MutableState flagState;

    public LoadLoafingPadsAction(TreatmentViewModel treatmentViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, Continuation continuation) {
        super(2, continuation);
        this.viewModel = treatmentViewModel;
        this.loafingFlagState = mutableState;
        this.weightState = mutableState2;
        this.countState = mutableState3;
        this.ageState = mutableState4;
        this.flagState = mutableState5;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadLoafingPadsAction(this.viewModel, this.loafingFlagState, this.weightState, this.countState, this.ageState, this.flagState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoadLoafingPadsAction lambda = (LoadLoafingPadsAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(result);
        BreedingResponse response = (BreedingResponse) this.viewModel.breedingSummary.getValue();
        BreedingPayload payload;
        Map groups;
        BreedingGroup loafing;
        if (response != null && (payload = response.payload) != null && (groups = payload.groups) != null) {
            loafing = (BreedingGroup) groups.get("Stand_Offs_Loafing_Pads");
        } else {
            loafing = null;
        }
        Boolean enabled = loafing != null ? loafing.enabled : null;
        this.loafingFlagState.setValue(enabled);
        // A weight of 12.0 becomes "12" and 12.5 becomes "12.5". A value too large for an int,
        // such as 3.0E10, fails the equality test after the cast and is shown through toString.
        Double weight = loafing != null ? loafing.weight : null;
        // Starts as an empty string and is replaced by the Integer itself, so the later toString
        // gives "" when groupId is missing.
        Object groupIdText = "";
        String text;
        // Whole numbers are shown without a decimal part
        if (weight != null && (int) weight.doubleValue() == weight.doubleValue()) {
            text = String.valueOf((int) weight.doubleValue());
        } else if (weight != null) {
            text = weight.toString();
            if (text == null) {
                text = "";
            }
        } else {
            text = "";
        }
        // All three text states are filled through the same f0_2 call with 0L and 6, so they hold
        // values of the same kind.
        this.weightState.setValue(a2.F0_2Kt.f0_2(text, 0L, 6));
        Object notes;
        // notes may be any object; its toString is used, and a missing group or null notes gives
        // an empty string.
        if (loafing == null || (notes = loafing.notes) == null) {
            notes = "";
        }
        this.countState.setValue(a2.F0_2Kt.f0_2(notes.toString(), 0L, 6));
        if (loafing != null) {
            Integer groupId = loafing.groupId;
            if (groupId != null) {
                groupIdText = groupId;
            }
        }
        this.ageState.setValue(a2.F0_2Kt.f0_2(groupIdText.toString(), 0L, 6));
        // A count of 1 gives Yes and 0 gives No, with no check for an existing answer. Any other
        // number, such as 2, leaves flagState as it was.
        if ((loafing != null ? loafing.count : null) != null) {
            Integer count = loafing.count;
            MutableState outState = this.flagState;
            if (count == null || count.intValue() != 1) {
                Integer count2 = loafing.count;
                if (count2 != null && count2.intValue() == 0) {
                    outState.setValue("No");
                }
            } else {
                outState.setValue("Yes");
            }
        }
        return Unit.INSTANCE;
    }
}
