/*
 * Reads the Replacements_Calves_Rising_1yr_Heifers group from the view model's breedingSummary and
 * copies it into screen state and the animal group selection. The enabled flag goes to
 * calvesFlagState. Every member becomes a MobEntry added under TYPE_CALVES, and the group's count
 * may prefill calvesTextState with Yes or No. It follows the same steps as the bull loader,
 * differing only in the group key and member type.
 */
package com.application.dairy.diary.montlynumber.presentation;

import breeding.BreedingGroup;
import breeding.BreedingMember;
import breeding.BreedingPayload;
import breeding.BreedingResponse;

import continuation.Continuation;

import core.Unit;

import functions.SuspendFunction2;

import intrinsics.CoroutineSingletons;

import java.util.Map;
import java.util.UUID;

import kotlinx.coroutines.CoroutineScope;

import mobs.MobEntry;

import androidx.compose.runtime.MutableState;

import suspend.SuspendLambda;

import app.dairy.tasks.TreatmentViewModel;

public final class LoadReplacementCalvesAction extends SuspendLambda implements SuspendFunction2 {
    public final TreatmentViewModel viewModel;
    /**
     * Set to the group's enabled value, or null when any link from the summary down to the group
     * is missing.
     */
    public final MutableState calvesFlagState;
    /**
     * Holds the Yes/No answer. Its value must be a non-null CharSequence, because the prefill
     * reads its length.
     */
    public final MutableState calvesTextState;

    public LoadReplacementCalvesAction(MutableState mutableState, MutableState mutableState2, TreatmentViewModel treatmentViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = treatmentViewModel;
        this.calvesFlagState = mutableState;
        this.calvesTextState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadReplacementCalvesAction(this.calvesFlagState, this.calvesTextState, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoadReplacementCalvesAction lambda = (LoadReplacementCalvesAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend runs to completion and its result is ignored; invoke always returns Unit.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(result);
        TreatmentViewModel treatmentViewModel = this.viewModel;
        BreedingResponse response = (BreedingResponse) treatmentViewModel.breedingSummary.getValue();
        BreedingPayload payload;
        Map groups;
        BreedingGroup calvesGroup;
        // With a null summary, payload or groups map, calvesGroup stays null. The flag is then set
        // to null and no members or answer are touched.
        if (response != null && (payload = response.payload) != null && (groups = payload.groups) != null) {
            calvesGroup = (BreedingGroup) groups.get("Replacements_Calves_Rising_1yr_Heifers");
        } else {
            calvesGroup = null;
        }
        Boolean enabled = calvesGroup != null ? calvesGroup.enabled : null;
        this.calvesFlagState.setValue(enabled);
        Iterable members = calvesGroup != null ? calvesGroup.members : null;
        if (members != null) {
            int index = 0;
            // Members are added in iteration order, with no duplicate check in this loop; calling
            // this again on the same summary hands each member to addMember again.
            for (Object item : members) {
                int next = index + 1;
                if (index < 0) {
                    com.bumptech.glide.d_2.C0();
                    throw null;
                }
                BreedingMember member = (BreedingMember) item;
                String tag = member.tag;
                // Null tag and label become empty strings; number and name may stay null in the
                // MobEntry.
                String safeTag = tag == null ? "" : tag;
                Integer number = member.number;
                String label = member.label;
                String safeLabel = label == null ? "" : label;
                String id = member.id;
                if (id == null) {
                    // A member without an id still gets a random one, so every record
                    // carries an id.
                    id = UUID.randomUUID().toString();
                }
                String name = member.name;
                MobEntry record = new MobEntry(safeTag, number, id, safeLabel, name);
                treatmentViewModel.animalGroupSelection.addMember(record, "TYPE_CALVES");
                index = next;
            }
        }
        // Only a count of exactly 1 (Yes) or 0 (No) prefills the answer. A count of 5 or a null
        // count leaves calvesTextState as it is.
        if ((calvesGroup != null ? calvesGroup.count : null) != null) {
            MutableState mutableState = this.calvesTextState;
            // Only prefill the answer when the user has not chosen one yet
            if (((CharSequence) mutableState.getValue()).length() == 0) {
                Integer count = calvesGroup.count;
                if (count == null || count.intValue() != 1) {
                    Integer count2 = calvesGroup.count;
                    if (count2 != null && count2.intValue() == 0) {
                        mutableState.setValue("No");
                    }
                } else {
                    mutableState.setValue("Yes");
                }
            }
        }
        return Unit.INSTANCE;
    }
}
