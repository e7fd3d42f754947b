/*
 * DisposableEffect body that registers a lifecycle observer on owner and returns a
 * LifecycleDisposableResult built from owner, that observer and a code. Variant 0 uses the
 * CompleteTreatmentComposable observer with code 14. Variant 1 uses the GiveDoseComposable
 * observer with code 15. Any other variant uses the OtherOutComeComposable observer with code 16.
 */
package com.application.dairy.diary.animaltreatment.presentation.dose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import com.application.dairy.diary.animaltreatment.presentation.LifecycleDisposableResult

class DisposableLifecycleEffect(val owner: LifecycleOwner,
                                val variant: Int) :
    Function1<DisposableEffectScope, DisposableEffectResult> {
    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val result: DisposableEffectResult
        when (this.variant) {
            0 -> {
                val observer = `CompleteTreatmentComposableKt$CompleteTreatmentComposable$2$observer$1`.INSTANCE
                // Each observer is a shared INSTANCE, so every run of the effect registers the
                // same object again.
                owner.lifecycle.addObserver(observer)
                result = LifecycleDisposableResult(owner, observer, 14)
            }

            1 -> {
                val observer = `GiveDoseComposableKt$GiveDoseComposable$2$observer$1`.INSTANCE
                owner.lifecycle.addObserver(observer)
                result = LifecycleDisposableResult(owner, observer, 15)
            }

            else -> {
                val observer = `OtherOutComeComposableKt$OtherOutComeComposable$1$observer$1`.INSTANCE
                owner.lifecycle.addObserver(observer)
                result = LifecycleDisposableResult(owner, observer, 16)
            }
        }
        return result
    }
}
