/*
 * Lifecycle observer that acts only on ON_START. It fills a bundle through c_2.d with screen_name
 * EndUse and screen_class NonRvmactivity. It then hands that bundle, a Farm_Source_ID entry and
 * the event name screen_view to c_2.u.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class EnduseComposableKt$EndUseComposable$1$observer$1 implements LifecycleEventObserver {
    /**
     * One shared instance is enough because the observer keeps no state.
     */
    public static final EnduseComposableKt$EndUseComposable$1$observer$1 INSTANCE = new EnduseComposableKt$EndUseComposable$1$observer$1();

    public EnduseComposableKt$EndUseComposable$1$observer$1() {
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            Bundle bundle = new Bundle();
            Context context = android.support.v4.media.c_2.d(bundle, "screen_name", "EndUse", "screen_class",
                    "NonRvmactivity");
            String farmSourceId = ve.c_2.g;
            // Farm_Source_ID becomes Unknown when ve.c_2.g is null or empty; otherwise the field
            // is read again and used as is.
            android.support.v4.media.c_2.u(bundle, "Farm_Source_ID",
                    farmSourceId == null || farmSourceId.length() == 0 ? "Unknown" : ve.c_2.g, context, "screen_view", bundle);
        }
    }
}
