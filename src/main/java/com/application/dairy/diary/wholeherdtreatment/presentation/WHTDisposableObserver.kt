/*
 * Serves as a DisposableEffect body. Each invocation builds a fresh WHTComposibleObserver from the
 * captured view state, view model, id parts and selection state, then passes it to
 * lifecycleOwner.a. It returns a LifecycleObserverDisposable holding the owner, that observer and
 * the value 8.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.a
import androidx.lifecycle.p_2
import com.application.dairy.diary.login.presentation.LifecycleObserverDisposable
import dorravik.AnimalIdState
import app.dairy.tasks.TreatmentViewModel

class WHTDisposableObserver(
    private val lifecycleOwner: p_2,
    private val mViewState: MutableState<AnimalIdState?>,
    private val mViewModel: TreatmentViewModel,
    private val animalIdVal: String,
    private val partOneVal: String,
    private val partTwoVal: String,
    private val isSelectedVal: MutableState<Boolean?>
):(DisposableEffectScope) -> LifecycleObserverDisposable{

    override fun invoke(
        p1: DisposableEffectScope
    ): LifecycleObserverDisposable {
        val wthObserver = WHTComposibleObserver(mViewState, mViewModel, animalIdVal, partOneVal, partTwoVal, isSelectedVal)
        lifecycleOwner.a(wthObserver)

        // The disposable receives the same observer instance that was handed to a.
        return LifecycleObserverDisposable(lifecycleOwner, wthObserver, 8)
    }
}
