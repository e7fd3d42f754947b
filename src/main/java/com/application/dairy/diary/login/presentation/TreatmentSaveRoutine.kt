package com.application.dairy.diary.login.presentation

/** The swipe reset that ActionLambda's kind 5 launches under this name: InitialValueCoroutine moves the row back to rest. */
typealias TreatmentSaveRoutine = InitialValueCoroutine
