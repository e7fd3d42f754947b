package com.application.dairy.diary.login.presentation

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dairy.tasks.TreatmentViewModel

class ClickHandlerLambda(
    private val state: MutableState<Boolean>,
    private val context: Context,
    private val viewModel: TreatmentViewModel,
    private val showDialog: MutableState<Boolean>,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() = handleClick()

    fun handleClick() {
        // Both kinds only open the dialog while state is false; only a true state proceeds.
        when (kind) {
            0 -> if (state.value) {
                AppInstallChecker.verifyInstall(context, viewModel)
            } else {
                showDialog.value = true
            }

            else -> {
                if (state.value) {
                    // Throws if the selected index is outside the list or the values have other
                    // types.
                    val item = (viewModel.items.value as List<ElrinexItem>)[viewModel.selectedIndex.value as Int]
                    val url = item.url
                    // A missing url is passed on as an empty string.
                    DairyUtils.openFarmApp(context, url ?: "", "")
                } else {
                    showDialog.value = true
                }
            }
        }
    }
}
