package com.application.dairy.diary.elrinex.presentation

import androidx.activity.OnBackPressedCallback

/** The paddock pages' back press: runs [onBack] while enabled (CompositeLambda 14 adds it to the dispatcher). */
class ElrinexBackCallback(enabled: Boolean, private val onBack: () -> Unit) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = onBack()
}
