package com.application.dairy.diary.login.presentation;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.application.dairy.diary.MainApplication;

import app.ui.common.ScreenHelpers;
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

final class MyCoAppNotInstalledKt$MYCoAppNotInstalledComposable$1$observer$1 implements LifecycleEventObserver {
    public final k0.a1_2 $installedState;
    public final Context $context;

    public MyCoAppNotInstalledKt$MYCoAppNotInstalledComposable$1$observer$1(
            k0.a1_2 mutableState,
            Context context) {
        this.$installedState = mutableState;
        this.$context = context;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Rechecked on every ON_RESUME, so an install made while the screen was paused shows up.
        if (event == Lifecycle.Event.ON_RESUME) {
            // The package id comes from the app_my_coop resource through the application context.
            // The check goes through ScreenHelpers.isPackageInstalled, not AppInstallChecker.
            String string = MainApplication.helper.getAppContext().getString(
                    R.string.app_my_coop
            );
            k0.a1_2 mutableState = this.$installedState;
            Context context = this.$context;
            mutableState.setValue(ScreenHelpers.isPackageInstalled(context, string));
        }
    }
}
