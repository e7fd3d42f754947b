/*
 * Lifecycle observer that logs a screen view for the edit drug-selection screen each time its
 * owner reaches ON_START; other events are ignored. One shared instance is kept in a static field
 * and it holds no state. The farm source id comes from TreatmentUtils.cachedLabel and is replaced
 * by "Unknown" when null or empty.
 */
package com.application.dairy.diary.animaltreatment.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dairy.support.TreatmentUtils;

final class TreatmentSelectionComposableKt$TreatmentSelectionComposible$3$observer$1 implements LifecycleEventObserver {
    public static final TreatmentSelectionComposableKt$TreatmentSelectionComposible$3$observer$1 instance = new TreatmentSelectionComposableKt$TreatmentSelectionComposible$3$observer$1();

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            Bundle params = new Bundle();
            // The bundle, screen name and screen class are passed here, and the Context returned
            // is reused in the final call.
            Context context = android.support.v4.media.c_2.d(params, "screen_name", "Edit_Treatment_Drug_Selection",
                    "screen_class", "AnimalTreatmentactivity");
            String farmSourceId = TreatmentUtils.cachedLabel;
            boolean missing = true;
            // Null and empty both count as missing, e.g. "" becomes "Unknown" while "F12" is kept.
            if (farmSourceId != null && farmSourceId.length() != 0) {
                missing = false;
            }
            if (missing) {
                farmSourceId = "Unknown";
            }
            // The farm id under key "Farm_Source_ID", the context, the "screen_view" name and the
            // bundle all go to one call.
            android.support.v4.media.c_2.u(params, "Farm_Source_ID", farmSourceId, context, "screen_view", params);
        }
    }

    public TreatmentSelectionComposableKt$TreatmentSelectionComposible$3$observer$1() {}
}
