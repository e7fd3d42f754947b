package com.application.dairy.diary.animaltreatment.presentation

/** The dose screens' name for what a DisposableEffect returns after adding an observer (DisposableLifecycleEffect). */
typealias LifecycleDisposableResult = com.application.dairy.diary.login.presentation.LifecycleObserverDisposable
