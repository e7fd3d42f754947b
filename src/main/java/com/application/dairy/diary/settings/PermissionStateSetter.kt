/*
 * Toggle callback that writes the checked value into fSettings and, when that value is true but
 * AppHelpers reports notifications disabled, sets mhcName to true.
 */
package com.application.dairy.diary.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import apphelpers.AppHelpers

class PermissionStateSetter(
    private val fSettings: MutableState<Boolean>,
    private val mhcContent: Context, private val mhcName: MutableState<Boolean>,
    private val fHygiene: Int,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        this.update(checked)
    }

    fun update(enabled: Boolean) {
        try {
            fSettings.value = enabled
            if (fSettings.value) {
                // mhcName is only ever set to true here; turning the toggle off leaves it
                // unchanged.
                if (!AppHelpers.areNotificationsEnabled(mhcContent)) mhcName.value = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
