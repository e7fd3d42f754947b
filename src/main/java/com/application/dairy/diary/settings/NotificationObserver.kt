package com.application.dairy.diary.settings

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import apphelpers.AppHelpers
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.MainApplication

/**
 * The notification page's observer (NotificationDisposableEffect): each time the page resumes, as when the user comes
 * back from the phone's settings, it reads whether the app may notify. Allowed, the question closes; not allowed
 * while a reminder of the farm [farmId] is on ([hygieneReminder], [doseReminder]), the page asks again.
 */
class NotificationObserver(
    private val viewModel: TreatmentViewModel, private val farmId: String,
    private val enabledState: MutableState<Boolean>, private val hygieneReminder: MutableState<Boolean>,
    private val askState: MutableState<Boolean>, private val doseReminder: MutableState<Boolean>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        enabledState.value = AppHelpers.areNotificationsEnabled(MainApplication.appContext)
        if (enabledState.value) askState.value = false
        else if (hygieneReminder.value || doseReminder.value) askState.value = true
    }
}
