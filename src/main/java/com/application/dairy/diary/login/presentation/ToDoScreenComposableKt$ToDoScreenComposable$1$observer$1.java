package com.application.dairy.diary.login.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dairy.support.TreatmentUtils;

final class ToDoScreenComposableKt$ToDoScreenComposable$1$observer$1 implements LifecycleEventObserver {
    /**
     * Single shared instance; with no fields, one object serves every registration.
     */
    public static final ToDoScreenComposableKt$ToDoScreenComposable$1$observer$1 INSTANCE = new ToDoScreenComposableKt$ToDoScreenComposable$1$observer$1();

    public ToDoScreenComposableKt$ToDoScreenComposable$1$observer$1() {
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            // Report a screen_view analytics event tagged with the farm source id
            Bundle bundle = new Bundle();
            Context context = android.support.v4.media.c_2.d(bundle, "screen_name", "Todoscreen", "screen_class",
                    "AnimalTreatmentactivity");
            String str = TreatmentUtils.cachedLabel;
            // A null or empty cached label is replaced by the literal Unknown; for example, a null
            // label sends Unknown.
            android.support.v4.media.c_2.u(bundle, "Farm_Source_ID",
                    str == null || str.length() == 0 ? "Unknown" : TreatmentUtils.cachedLabel, context, "screen_view", bundle);
        }
    }
}
