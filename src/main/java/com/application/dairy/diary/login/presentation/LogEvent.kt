package com.application.dairy.diary.login.presentation

/** Logs the analytics event [name] with the farm's source id (DoseSubmitAction, TreatmentDoseAction). */
fun logEvent(name: String) = app.parked.k_2.P(name)
