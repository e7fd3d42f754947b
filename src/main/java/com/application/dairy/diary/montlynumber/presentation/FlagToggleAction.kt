/*
 * Flips, sets or clears a shared Compose boolean state when invoked, with the behavior fixed by
 * the integer kind given at construction. Some kinds also log a named analytics event tagged with
 * the cached farm label, either before or after changing the state. Kind 8 instead resets the
 * state to an empty TextFieldValue. Kinds outside 0 to 28 set the state to true.
 */
package com.application.dairy.diary.montlynumber.presentation

import analytics.AnalyticsLogger
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.application.dairy.diary.MainApplication
import com.google.firebase.analytics.FirebaseAnalytics
import app.dairy.support.TreatmentUtils

class FlagToggleAction(
    private val flag: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        update()
    }

    private fun update() {
        when (kind) {
            // Kinds 0, 6 and 10 invert the current value; the other plain kinds write a fixed true
            // or false.
            0 -> flag.value = !flag.value
            1 -> flag.value = true
            2 -> flag.value = true
            3 -> flag.value = false
            4 -> {
                flag.value = false
                val params = android.os.Bundle().apply {
                    // A null or empty cached label is reported as Unknown, so this parameter is
                    // always present on the event.
                    putString("Farm_Source_ID", if (TreatmentUtils.cachedLabel.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel)
                }
                AnalyticsLogger.logEvent(MainApplication.helper, "DownloadFeedDocketPdfManuallyDecline", params)
            }
            5 -> flag.value = false
            6 -> flag.value = flag.value.not()
            7 -> flag.value = false
            // this instance holds a text field value rather than a flag
            8 -> (flag as MutableState<Any>).value = TextFieldValue()
            // Here the event is logged before the state is cleared, the reverse of kind 4, which
            // clears first.
            9 -> {
                val params = android.os.Bundle().apply {
                    putString("Farm_Source_ID", if (TreatmentUtils.cachedLabel.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel)
                }
                AnalyticsLogger.logEvent(MainApplication.helper, "FEPActionReopenCancel", params)
                flag.value = false
            }
            10 -> {
                val params = android.os.Bundle().apply {
                    putString("Farm_Source_ID", if (TreatmentUtils.cachedLabel.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel)
                }
                // This kind logs through FirebaseAnalytics directly, using the application
                // context, rather than through AnalyticsLogger.
                FirebaseAnalytics.getInstance(MainApplication.helper.appContext()).logEvent("FEPActionReopenStarted", params)
                flag.value = flag.value.not()
            }
            11 -> flag.value = false
            12 -> flag.value = false
            13 -> flag.value = true
            14 -> flag.value = true
            15 -> flag.value = false
            16 -> flag.value = false
            // Kind 17 logs its event first and then sets the state to true.
            17 -> {
                val params = android.os.Bundle().apply {
                    putString("Farm_Source_ID", if (TreatmentUtils.cachedLabel.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel)
                }
                AnalyticsLogger.logEvent(MainApplication.helper, "PhotoEvidenceRemoveButton", params)
                flag.value = true
            }
            18 -> flag.value = false
            19 -> flag.value = true
            20 -> flag.value = false
            21 -> flag.value = false
            22 -> flag.value = false
            23 -> flag.value = false
            24 -> flag.value = true
            25 -> flag.value = true
            26 -> flag.value = false
            27 -> flag.value = true
            28 -> flag.value = true
            else -> flag.value = true
        }
    }
}
