package com.application.dairy.diary.osam.presentation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.MutableState;

/**
 * Copies every lifecycle event, unfiltered, into the captured MutableState, so the state always
 * holds the most recent event.
 */
final class OSAMComposableKt$OSAMComposable$4$observer$1 implements LifecycleEventObserver {
    public final MutableState $state;

    public OSAMComposableKt$OSAMComposable$4$observer$1(MutableState mutableState) {
        this.$state = mutableState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // No check on the event type is made, so ON_DESTROY is stored just like ON_RESUME.
        this.$state.setValue(event);
    }
}
