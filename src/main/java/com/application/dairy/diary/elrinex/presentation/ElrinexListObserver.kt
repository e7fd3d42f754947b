package com.application.dairy.diary.elrinex.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.dairy.tasks.TreatmentViewModel as b5_2

// Reloads the paddock's history on resume, at most once until the next stop.
internal class ElrinexListObserver(
    val __resumed: kotlin.jvm.internal.u_2,
    val __viewModel: b5_2
) : LifecycleEventObserver {

    override fun onStateChanged(
        __source: LifecycleOwner,
        __event: Lifecycle.Event
    ) {
        // The flag stops repeated ON_RESUME events from reloading again. Only ON_STOP clears it,
        // so the first resume after a stop reloads.
        if (__event == Lifecycle.Event.ON_RESUME && !__resumed.d) {
            __resumed.d = true
            // The history is emptied before it is read again.
            __viewModel.elrinexHistoryState.value = emptyList()
            __viewModel.reloadElrinexHistory()
        }

        if (__event == Lifecycle.Event.ON_STOP) {
            __resumed.d = false
        }
    }
}
