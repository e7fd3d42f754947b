/*
 * Serves as the body of a Compose disposable effect. On entry it builds a lifecycle observer
 * around the shared installed flag and the context, registers it on the owner's lifecycle, and
 * returns a LifecycleObserverDisposable holding that owner and observer. mode picks one of two
 * observer classes: 0 takes the first, any other value takes the second.
 */
package com.application.dairy.diary.login.presentation

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

class AppNotInstalledEffect(
    private val mode: Int,
    private val lifecycleOwner: LifecycleOwner,
    private val installedState: MutableState<Boolean>,
    private val context: Context,
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Each invocation creates and adds a fresh observer, so every run of the effect registers its
     * own instance. The two branches differ only in the observer class and the number handed to
     * the result (21 or 22).
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = when (mode) {
        0 -> {
            val observer = `AppNotInstalledKt$AppNotInstalledComposable$1$observer$1`(installedState, context)
            // The observer is added before the result is built, so it is already registered when
            // the effect returns.
            lifecycleOwner.lifecycle.addObserver(observer)
            LifecycleObserverDisposable(
                lifecycleOwner,
                observer,
                21,
            )
        }

        else -> {
            val observer = `MyCoAppNotInstalledKt$MYCoAppNotInstalledComposable$1$observer$1`(installedState, context)
            lifecycleOwner.lifecycle.addObserver(observer)
            LifecycleObserverDisposable(lifecycleOwner, observer, 22)
        }
    }
}
