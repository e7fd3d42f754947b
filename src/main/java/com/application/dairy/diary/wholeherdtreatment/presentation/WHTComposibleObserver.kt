package com.application.dairy.diary.wholeherdtreatment.presentation

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.dairy.tasks.TreatmentViewModel
import dorravik.AnimalIdState

/**
 * The animal ID step's observer (WHTDisposableObserver registers it): when the step shows, its entry state is
 * made from the animal id being edited ([animalIdVal], none for a new one) unless it has one, and whether an id
 * (or a Birth ID's first parts, [partOneVal] and [partTwoVal]) is given goes into [isSelectedVal].
 */
class WHTComposibleObserver(
    private val mViewState: MutableState<AnimalIdState?>,
    private val mViewModel: TreatmentViewModel,
    private val animalIdVal: String,
    private val partOneVal: String,
    private val partTwoVal: String,
    private val isSelectedVal: MutableState<Boolean?>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        if (mViewState.value == null) {
            mViewState.value = AnimalIdState(if (animalIdVal.isEmpty()) -1 else 0, animalIdVal)
        }
        isSelectedVal.value = animalIdVal.isNotEmpty() || partOneVal.isNotEmpty() || partTwoVal.isNotEmpty()
    }
}
