/*
 * Handles a click by opening an app when state is true, and otherwise by setting showDialog to
 * true. Kind 0 opens the app through AppInstallChecker with the view model. Any other kind reads
 * the farm at the selected index and opens the farm app with that farm's aspireId.
 */
package com.application.dairy.diary.login.presentation

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dairy.tasks.TreatmentViewModel
import app.dairy.util.DairyUtils
import install.AppInstallChecker

class ClickHandlerLambda(
    private val state: MutableState<Boolean>,
    private val context: Context,
    private val viewModel: TreatmentViewModel,
    private val showDialog: MutableState<Boolean>,
    private val kind: Int
) : Function0<Unit> {

    /**
     * Lets an instance serve wherever a no-argument callback is expected; it only delegates to
     * handleClick.
     */
    override fun invoke() = handleClick()

    fun handleClick() {
        when (kind) {
            0 -> if (state.value) {
                AppInstallChecker.openApp(context, viewModel)
            } else {
                showDialog.value = true
            }

            else -> {
                if (state.value) {
                    // Throws if the selected index is outside the list.
                    val item = viewModel.farmList.value[viewModel.selectedIndex.value]
                    val url = item.aspireId
                    // A missing Aspire id is passed on as an empty string.
                    DairyUtils.openFarmApp(context, url ?: "", "")
                } else {
                    showDialog.value = true
                }
            }
        }
    }
}
