/*
 * A click callback whose behaviour depends on a fixed index. Indexes 0, 2 and 3 hide the loader
 * and navigate to finishActivity. Index 1 shows the loader and passes an index-0 action to
 * submitData. Index 4 opens the visible-farms route unless exactly one farm is listed. Index 5
 * retries the upload with a callback that pops back. Any other index pops back and then hides the
 * dialog.
 */
package com.application.dairy.diary.montlynumber.presentation

import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel

class MonthlyNumberClickAction(
    private val actionIndex: Int,
    private val navigator: NavHostController,
    private val viewModel: TreatmentViewModel
) : () -> Unit {

    override fun invoke() {
        when (actionIndex) {
            0 -> {
                viewModel.showLoader.value = false
                navigator.navigate("finishActivity")
            }

            1 -> {
                viewModel.showLoader.value = true
                viewModel.submitData(null, null, MonthlyNumberClickAction(0, navigator, viewModel))
            }

            2 -> {
                viewModel.showLoader.value = false
                navigator.navigate("finishActivity")
            }

            3 -> {
                viewModel.showLoader.value = false
                navigator.navigate("finishActivity")
            }

            4 -> {
                // With exactly one farm in the list, this tap does nothing.
                if (viewModel.farmList.value.size != 1) {
                    navigator.navigate("dairy_visiblefarms")
                }
            }

            5 -> {
                viewModel.retryUpload { navigator.popBackStack() }
            }

            else -> {
                navigator.popBackStack()
                viewModel.showDialog.value = false
            }
        }
    }
}
