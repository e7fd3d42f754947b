package com.application.dairy.diary.login.presentation

import androidx.compose.runtime.MutableState
import app.compose.support.ComposeUtils
import app.dairy.tasks.TreatmentViewModel

/**
 * The click of one dropdown row ([DropdownItemContent] of the same variant draws it): picks [itemIndex] in
 * the variant's selection index and in [selectedState]. Variant 0 is the record type of Recordings, which is
 * also the Reports tab MainActivity remembers.
 */
class DropdownItemAction(
    private val viewModel: TreatmentViewModel,
    private val itemIndex: Int,
    private val selectedState: MutableState<Int>,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                viewModel.selectedTreatmentOptionIndex.value = itemIndex
                viewModel.selectedTab.value = itemIndex
                ComposeUtils.saveRecordsTab(itemIndex)
            }
            1 -> viewModel.selectedDropdownOptionIndex.value = itemIndex
            2 -> viewModel.selectedListOptionIndex.value = itemIndex
            3 -> viewModel.selectedMenuOptionIndex.value = itemIndex
            else -> viewModel.selectedDiaryOptionIndex.value = itemIndex
        }
        selectedState.value = itemIndex
    }
}
