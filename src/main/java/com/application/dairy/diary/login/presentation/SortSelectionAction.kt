/*
 * Click handler that clears a shared boolean state and then asks the view model to sort by the
 * captured key.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.runtime.MutableState
import app.elrinex.history.SortKey
import app.dairy.tasks.TreatmentViewModel

class SortSelectionAction(
    private val mode: Int,
    private val state: MutableState<Boolean>,
    private val viewModel: TreatmentViewModel,
    private val sortKey: SortKey,
) : () -> Unit {
    override fun invoke() {
        // The flag is cleared before sorting. Mode 0 passes false to applySort, and any other mode
        // passes true.
        state.value = false
        when (mode) {
            0 -> viewModel.applySort(sortKey, false)
            else -> viewModel.applySort(sortKey, true)
        }
    }
}
