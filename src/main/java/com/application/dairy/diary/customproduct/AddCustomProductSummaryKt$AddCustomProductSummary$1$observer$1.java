/*
 * Lifecycle observer that, on each ON_RESUME, reloads the product currently selected in the
 * TreatmentViewModel. It reads the selected product's id and creates a fresh list state. It then
 * launches a LoadProductJob in the view model's scope, passing that state, the view model and the
 * id. Other lifecycle events are ignored.
 */
package com.application.dairy.diary.customproduct;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.k0_2;

import launcher.CoroutineLauncher;

import liststate.ListStates;

import app.land.AgriProductRequest;

import app.dairy.support.TreatmentUtils;

import viewmodel.LoadProductJob;
import app.dairy.tasks.TreatmentViewModel;

final class AddCustomProductSummaryKt$AddCustomProductSummary$1$observer$1 implements LifecycleEventObserver {
  public final TreatmentViewModel $viewModel;

  public AddCustomProductSummaryKt$AddCustomProductSummary$1$observer$1(TreatmentViewModel treatmentViewModel) {
    this.$viewModel = treatmentViewModel;
  }

  @Override
  public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    if (event == Lifecycle.Event.ON_RESUME) {
      // A new state is made on every resume, so each launched job writes into its own state.
      ParcelableSnapshotMutableState productState = ListStates.newListState();
      TreatmentViewModel treatmentViewModel = this.$viewModel;
      // selectedProduct must hold a non-null AgriProductRequest or this line throws; the id itself
      // may be null and is passed on as is.
      String str = ((AgriProductRequest) treatmentViewModel.selectedProduct.getValue()).id;
      CoroutineLauncher.launch(TreatmentUtils.getViewModelScope(treatmentViewModel), k0_2.b, 0, new LoadProductJob(productState, treatmentViewModel, str, null), 2);
    }
  }
}
