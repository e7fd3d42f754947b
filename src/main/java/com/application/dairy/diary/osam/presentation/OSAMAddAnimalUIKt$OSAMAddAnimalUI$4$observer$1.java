/*
 * When the owner reaches ON_START, puts screen name "AddSickandDiseased_SelectDiseaseStep", screen
 * class "OSAMActivity" and a Farm_Source_ID into a new Bundle and passes them, with "screen_view",
 * to the c_2 helpers. All other events are ignored.
 */
package com.application.dairy.diary.osam.presentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.c_2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dairy.support.TreatmentUtils;

final class OSAMAddAnimalUIKt$OSAMAddAnimalUI$4$observer$1 implements LifecycleEventObserver {
    /**
     * The observer is stateless, so this single instance is shared by every registration.
     */
    public static final OSAMAddAnimalUIKt$OSAMAddAnimalUI$4$observer$1 INSTANCE = new OSAMAddAnimalUIKt$OSAMAddAnimalUI$4$observer$1();

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            Bundle bundle = new Bundle();
            // The Context returned here is the one used by the c_2.u call below.
            Context context = c_2.d(bundle, "screen_name", "AddSickandDiseased_SelectDiseaseStep", "screen_class",
                    "OSAMActivity");
            String str = TreatmentUtils.cachedLabel;
            boolean z = true;
            // The label is read at each start. Null or "" leaves z false and swaps in "Unknown",
            // while a label such as "A1" is sent as is.
            if (str == null || str.length() == 0) {
                z = false;
            }
            if (!z) {
                str = "Unknown";
            }
            c_2.u(bundle, "Farm_Source_ID", str, context, "screen_view", bundle);
        }
    }

    public OSAMAddAnimalUIKt$OSAMAddAnimalUI$4$observer$1() {}
}
