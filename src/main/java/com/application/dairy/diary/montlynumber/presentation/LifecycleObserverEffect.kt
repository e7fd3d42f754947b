/*
 * Returns a DisposableEffect body that builds a summary observer from the three states and the
 * view model, and adds it to the owner's lifecycle while the effect is active.
 */
package com.application.dairy.diary.montlynumber.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.dairy.tasks.TreatmentViewModel

fun LifecycleObserverEffect(
    lifecycleOwner: LifecycleOwner,
    viewModel: TreatmentViewModel,
    stateOne: MutableState<Any?>,
    stateTwo: MutableState<Any?>,
    stateThree: MutableState<Any?>
): DisposableEffectScope.() -> DisposableEffectResult = {
    val observer = createSummaryObserver(stateOne, stateTwo, stateThree, viewModel)
    lifecycleOwner.lifecycle.addObserver(observer)
    onDispose {
        // Removing the same instance that was added stops the lifecycle from keeping the observer
        // and its captured states after disposal.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
