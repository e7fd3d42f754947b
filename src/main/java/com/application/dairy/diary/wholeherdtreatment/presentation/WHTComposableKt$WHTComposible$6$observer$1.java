/*
 * Lifecycle observer that writes every event it receives, unfiltered, into a Compose MutableState,
 * so readers of that state always see the latest event.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

final class WHTComposableKt$WHTComposible$6$observer$1 implements LifecycleEventObserver {
    public final androidx.compose.runtime.MutableState stateSink;

    public WHTComposableKt$WHTComposible$6$observer$1(androidx.compose.runtime.MutableState stateSink) {
        this.stateSink = stateSink;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        this.stateSink.setValue(event);
    }
}
