/*
 * Builds the setup block for a Compose DisposableEffect. The setup picks one of five singleton
 * lifecycle observers by variant, adds it to the owner's lifecycle, and returns a
 * LifecycleObserverDisposable built from the owner, that observer and a fixed per-branch number.
 * Compose calls dispose on the returned object when the effect leaves composition or its keys
 * change. The observer is therefore added each time the effect runs, not when this object is
 * created.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

class DisposableEffectFactory(
    private val lifecycleOwner: LifecycleOwner,
    private val variant: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return createDisposableEffect(scope)
    }

    private fun createDisposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
        // Variants 0 to 3 each map to their own observer. The third argument (19, 23, 24, 25 or
        // 26) is passed through as given.
        when (variant) {
            0 -> {
                val observer = `AnimalComposableKt$AnimalTreatmentComposible$4$observer$1`.INSTANCE
                lifecycleOwner.lifecycle.addObserver(observer)
                return LifecycleObserverDisposable(lifecycleOwner, observer, 19)
            }
            1 -> {
                val observer = `NonRvmComposableKt$NonRvmComposible$4$observer$1`.INSTANCE
                lifecycleOwner.lifecycle.addObserver(observer)
                return LifecycleObserverDisposable(lifecycleOwner, observer, 23)
            }
            2 -> {
                val observer = `ReturntoVatComposablejKt$ReturntoVatComposablej$1$observer$1`.INSTANCE
                lifecycleOwner.lifecycle.addObserver(observer)
                return LifecycleObserverDisposable(lifecycleOwner, observer, 24)
            }
            3 -> {
                val observer = `TimelineComposableKt$TimelineComposable$1$observer$1`.INSTANCE
                lifecycleOwner.lifecycle.addObserver(observer)
                return LifecycleObserverDisposable(lifecycleOwner, observer, 25)
            }
            else -> {
                // Any variant outside 0 to 3, including negative values, lands here and uses this
                // observer rather than failing.
                val observer = `ToDoScreenComposableKt$ToDoScreenComposable$1$observer$1`.INSTANCE
                lifecycleOwner.lifecycle.addObserver(observer)
                return LifecycleObserverDisposable(lifecycleOwner, observer, 26)
            }
        }
    }
}
