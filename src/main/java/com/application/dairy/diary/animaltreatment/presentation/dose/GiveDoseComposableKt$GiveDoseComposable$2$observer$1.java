package com.application.dairy.diary.animaltreatment.presentation.dose;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dairy.support.TreatmentUtils;

/**
 * One shared instance serves every registration, which works because the observer keeps no state.
 */
final class GiveDoseComposableKt$GiveDoseComposable$2$observer$1 implements LifecycleEventObserver {
  public static final GiveDoseComposableKt$GiveDoseComposable$2$observer$1 INSTANCE =
      new GiveDoseComposableKt$GiveDoseComposable$2$observer$1();

  public GiveDoseComposableKt$GiveDoseComposable$2$observer$1() {}

  @Override
  public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    // Only ON_START logs, so coming back to the foreground sends another screen_view for this
    // screen.
    if (event == Lifecycle.Event.ON_START) {
      Bundle bundle = new Bundle();
      // Fills the screen parameters and hands back the context used for logging
      Context context = android.support.v4.media.c_2.d(bundle, "screen_name", "Adddose", "screen_class",
          "AnimalTreatmentactivity");
      String label = TreatmentUtils.cachedLabel;
      // Logs the screen_view event, falling back to "Unknown" when no farm source id is cached
      android.support.v4.media.c_2.u(bundle, "Farm_Source_ID",
          label == null || label.length() == 0 ? "Unknown" : TreatmentUtils.cachedLabel, context, "screen_view", bundle);
    }
  }
}
