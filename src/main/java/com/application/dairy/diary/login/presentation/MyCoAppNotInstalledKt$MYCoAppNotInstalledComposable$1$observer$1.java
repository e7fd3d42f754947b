/*
 * On each ON_RESUME, writes into the shared boolean state whether AppInstallChecker reports the
 * configured package id as installed for the captured context. This lets the composable react when
 * the result flips.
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

final class MyCoAppNotInstalledKt$MYCoAppNotInstalledComposable$1$observer$1 implements LifecycleEventObserver {
    public final MutableState<Boolean> $installedState;
    public final Context $context;

    public MyCoAppNotInstalledKt$MYCoAppNotInstalledComposable$1$observer$1(
            MutableState<Boolean> mutableState,
            Context context) {
        this.$installedState = mutableState;
        this.$context = context;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // The package id comes from the app_my_coop resource through the application context.
            String string = MainApplication.helper.getAppContext().getString(
                    R.string.app_my_coop
            );
            // Rechecked on every resume, so the earlier value is overwritten even when nothing
            // changed. Other events leave the state untouched.
            MutableState<Boolean> mutableState = this.$installedState;
            Context context = this.$context;
            mutableState.setValue(AppInstallChecker.isInstalled(context, string));
        }
    }
}
