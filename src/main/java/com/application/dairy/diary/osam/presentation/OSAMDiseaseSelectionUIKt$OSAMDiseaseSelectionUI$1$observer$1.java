/*
 * When the owner reaches ON_START, puts screen name "Diseaseselection", screen class
 * "OSAMActivity" and a Farm_Source_ID into a new Bundle and passes them, with "screen_view", to
 * the c_2 helpers. All other lifecycle events are ignored.
 */
package com.application.dairy.diary.osam.presentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.c_2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dairy.support.TreatmentUtils;

final class OSAMDiseaseSelectionUIKt$OSAMDiseaseSelectionUI$1$observer$1 implements LifecycleEventObserver {
    /**
     * The observer keeps no state, so every registration can share this one instance.
     */
    public static final OSAMDiseaseSelectionUIKt$OSAMDiseaseSelectionUI$1$observer$1 INSTANCE = new OSAMDiseaseSelectionUIKt$OSAMDiseaseSelectionUI$1$observer$1();

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            Bundle bundle = new Bundle();
            // The Context returned by this call is the one passed to c_2.u below.
            Context context = c_2.d(bundle, "screen_name", "Diseaseselection", "screen_class", "OSAMActivity");
            String str = TreatmentUtils.cachedLabel;
            boolean z = true;
            // The label is read again on each start. A null or empty label turns into "Unknown",
            // and a value such as "A1" is sent as it is.
            if (str == null || str.length() == 0) {
                z = false;
            }
            if (!z) {
                str = "Unknown";
            }
            c_2.u(bundle, "Farm_Source_ID", str, context, "screen_view", bundle);
        }
    }

    public OSAMDiseaseSelectionUIKt$OSAMDiseaseSelectionUI$1$observer$1() {}
}
