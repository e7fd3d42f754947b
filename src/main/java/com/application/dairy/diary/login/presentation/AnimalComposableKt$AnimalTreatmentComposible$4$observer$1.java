/*
 * Stateless lifecycle observer that reacts only to ON_START. It fills a Bundle with screen name
 * TreatmentDetail and screen class AnimalTreatmentactivity, then passes that Bundle on with a
 * Farm_Source_ID value taken from TreatmentUtils.cachedLabel.
 */
package com.application.dairy.diary.login.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dairy.support.TreatmentUtils;

final class AnimalComposableKt$AnimalTreatmentComposible$4$observer$1 implements LifecycleEventObserver {
    /**
     * Single shared instance; the class has no fields, so one object can serve every registration.
     */
    public static final AnimalComposableKt$AnimalTreatmentComposible$4$observer$1 INSTANCE = new AnimalComposableKt$AnimalTreatmentComposible$4$observer$1();

    public AnimalComposableKt$AnimalTreatmentComposible$4$observer$1() {
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            // Report a screen_view analytics event tagged with the farm source id
            Bundle bundle = new Bundle();
            Context context = android.support.v4.media.c_2.d(bundle, "screen_name", "TreatmentDetail", "screen_class",
                    "AnimalTreatmentactivity");
            String str = TreatmentUtils.cachedLabel;
            // A null or empty cached label becomes the literal Unknown, so the key never gets a
            // null or blank value; for example, an empty string sends Unknown.
            android.support.v4.media.c_2.u(bundle, "Farm_Source_ID",
                    str == null || str.length() == 0 ? "Unknown" : TreatmentUtils.cachedLabel, context, "screen_view", bundle);
        }
    }
}
