/*
 * Copies every lifecycle event, unfiltered, into the captured MutableState so composable code can
 * read the most recent event as state.
 */
package com.application.dairy.diary.login.presentation;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

final class AnimalComposableKt$AnimalTreatmentComposible$6$observer$1 implements LifecycleEventObserver {
    public final MutableState $lifecycleState;

    public AnimalComposableKt$AnimalTreatmentComposible$6$observer$1(MutableState mutableState) {
        this.$lifecycleState = mutableState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Each event, ON_DESTROY included, overwrites the previous value.
        this.$lifecycleState.setValue(event);
    }
}
