package com.application.dairy.diary.login.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * What a screen's DisposableEffect returns after it added [observer] to a lifecycle: when the
 * effect leaves, the observer is taken off again. [kind] tells which screen's effect made it; every
 * kind disposes the same way.
 */
class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleObserver,
    private val kind: Int,
) : DisposableEffectResult {
    constructor(owner: LifecycleOwner, observer: LifecycleObserver, kind: Int) : this(owner.lifecycle, observer, kind)

    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
