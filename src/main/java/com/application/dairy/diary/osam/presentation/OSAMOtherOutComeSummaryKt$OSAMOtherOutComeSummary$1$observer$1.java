/*
 * When the owner reaches ON_START, puts screen name "Otheroutcome", screen class "OSAMActivity"
 * and a Farm_Source_ID into a new Bundle and passes them, with "screen_view", to the c_2 helpers.
 * Other events are ignored.
 */
package com.application.dairy.diary.osam.presentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.c_2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dairy.support.TreatmentUtils;

final class OSAMOtherOutComeSummaryKt$OSAMOtherOutComeSummary$1$observer$1 implements LifecycleEventObserver {
    /**
     * The observer is stateless, so this single instance is reused for every registration.
     */
    public static final OSAMOtherOutComeSummaryKt$OSAMOtherOutComeSummary$1$observer$1 INSTANCE = new OSAMOtherOutComeSummaryKt$OSAMOtherOutComeSummary$1$observer$1();

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            Bundle bundle = new Bundle();
            // The Context returned here is the one given to the c_2.u call below.
            Context context = c_2.d(bundle, "screen_name", "Otheroutcome", "screen_class", "OSAMActivity");
            String str = TreatmentUtils.cachedLabel;
            boolean z = true;
            // cachedLabel is read on every start. A null or empty label falls back to "Unknown",
            // while a label such as "A1" is sent unchanged.
            if (str == null || str.length() == 0) {
                z = false;
            }
            if (!z) {
                str = "Unknown";
            }
            c_2.u(bundle, "Farm_Source_ID", str, context, "screen_view", bundle);
        }
    }

    public OSAMOtherOutComeSummaryKt$OSAMOtherOutComeSummary$1$observer$1() {}
}
