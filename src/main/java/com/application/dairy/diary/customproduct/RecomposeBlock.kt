package com.application.dairy.diary.customproduct

import androidx.compose.runtime.Composer
import app.delivery.ui.AppUtils

/** A restart block of two texts; kind 6 restarts the land application's step row (AppUtils.TypeAndApplicationRow). */
class RecomposeBlock(
    private val first: String,
    private val second: String,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        AppUtils.TypeAndApplicationRow(first, second, composer, bm.i_2.W(changed or 1))
    }
}
