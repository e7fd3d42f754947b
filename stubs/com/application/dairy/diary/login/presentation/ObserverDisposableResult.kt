// Bridge: the DisposableEffect result of a lifecycle observer effect: dispose takes the observer off.
package com.application.dairy.diary.login.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

class ObserverDisposableResult(private val lifecycle: Lifecycle, private val observer: LifecycleObserver, private val kind: Int) :
    DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
