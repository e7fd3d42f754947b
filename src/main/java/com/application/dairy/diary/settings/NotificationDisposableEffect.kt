/*
 * DisposableEffect body that builds a NotificationObserver from the view model, a string and four
 * boolean states, registers it on the given lifecycle, and returns a disposable holding that
 * lifecycle and observer.
 */
package com.application.dairy.diary.settings

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import com.application.dairy.diary.login.presentation.LifecycleObserverDisposable
import app.dairy.tasks.TreatmentViewModel

class NotificationDisposableEffect(
    private val lifecycle: Lifecycle,
    private val analytics: TreatmentViewModel, private val fSettings: String,
    private val enabledState: MutableState<Boolean>, private val fHygiene: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>, private val fExercise: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        val observer = NotificationObserver(
            analytics, fSettings,
            enabledState, fHygiene, visibleState, fExercise
        )
        lifecycle.addObserver(observer)
        // The disposable is given this exact observer instance; each effect run creates a fresh
        // observer, so every registration is paired with its own disposable.
        return LifecycleObserverDisposable(lifecycle, observer, 7)
    }
}
