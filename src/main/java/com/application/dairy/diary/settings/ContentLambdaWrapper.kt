/*
 * Renders one settings entry with either of two row composables, passing both the same label and
 * click callback.
 */
package com.application.dairy.diary.settings

import androidx.compose.runtime.Composable
import dateutil.DateUtils
import app.ui.compose2.DeviceAndScreenHelpers

class ContentLambdaWrapper(
    private val mhcName: String,
    private val onClickFirm: () -> Unit,
    private val onClickPhone: Int,
    private val fSettings: Int
) {
    @Composable
    fun renderContent() {
        // Only 0 selects the DateUtils clickable item; every other value, negatives included, uses
        // the settings row.
        when (fSettings) {
            0 -> DateUtils.renderClickableItem(mhcName, onClickFirm)
            else -> DeviceAndScreenHelpers.renderSettingsRow(mhcName, onClickFirm)
        }
    }
}
