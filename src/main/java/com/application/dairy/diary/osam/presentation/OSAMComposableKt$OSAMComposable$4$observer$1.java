package com.application.dairy.diary.osam.presentation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui.state.a1_2;

final class OSAMComposableKt$OSAMComposable$4$observer$1 implements LifecycleEventObserver {
    public final a1_2 $state;

    public OSAMComposableKt$OSAMComposable$4$observer$1(a1_2 mutableState) {
        this.$state = mutableState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Every lifecycle event is written into the state unfiltered, so readers always see the
        // latest event.
        this.$state.setValue(event);
    }
}
