/*
 * On each ON_RESUME, reads the onFarm_appid string resource through the application context. It
 * then stores in the shared boolean state whether AppInstallChecker reports that id as installed
 * for the captured context.
 */
package com.application.dairy.diary.login.presentation;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.application.dairy.diary.MainApplication;

import install.AppInstallChecker;
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

final class AppNotInstalledKt$AppNotInstalledComposable$1$observer$1 implements LifecycleEventObserver {
    public final MutableState<Boolean> $installedState;
    public final Context $context;

    public AppNotInstalledKt$AppNotInstalledComposable$1$observer$1(
            MutableState<Boolean> mutableState,
            Context context) {
        this.$installedState = mutableState;
        this.$context = context;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Rechecked on every resume, so the state follows any install or removal made while the
        // screen was in the background.
        if (event == Lifecycle.Event.ON_RESUME) {
            String string = MainApplication.helper.getAppContext().getString(
                    R.string.onFarm_appid
            );
            this.$installedState.setValue(AppInstallChecker.isInstalled(this.$context, string));
        }
    }
}
