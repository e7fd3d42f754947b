/*
 * On each ON_RESUME, asks the captured view model to load treatments by type. The type string is
 * chosen by the isDrench flag fixed at construction.
 */
package com.application.dairy.diary.login.presentation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dairy.tasks.TreatmentViewModel;

final class AnimalTreatmentListComposableKt$AnimalTreatmentListComposable$2$observer$1 implements LifecycleEventObserver {
    public final boolean $isDrench;
    public final TreatmentViewModel $viewModel;

    public AnimalTreatmentListComposableKt$AnimalTreatmentListComposable$2$observer$1(
            boolean z,
            TreatmentViewModel treatmentViewModel) {
        this.$isDrench = z;
        this.$viewModel = treatmentViewModel;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (this.$isDrench) {
                // This branch passes four quoted type names inside parentheses as one string; the
                // other branch passes only General.
                this.$viewModel.loadTreatmentsByType("('Drench','Dry Cow Treatment','Vaccine','WHT')");
            } else {
                this.$viewModel.loadTreatmentsByType("General");
            }
        }
    }
}
