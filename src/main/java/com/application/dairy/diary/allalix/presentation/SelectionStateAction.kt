package com.application.dairy.diary.allalix.presentation

import block.Item
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.state.MutableState
import allalix.state.FormFlagsState
import app.ui.state.*

/**
 * Click action chosen by caseIndex. 0 clears every selection and sets ready, 1 selects every item
 * and clears ready, and any other value only recomputes the flags from the current selection.
 */
class SelectionStateAction(
    private val viewModel: FormFlagsState,
    private val items: MutableState<List<Item>>,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // The cast throws ClassCastException if searchText holds another value type. With
                // empty search text the loop acts on selectedItems, otherwise on items.
                val hasText = (viewModel.searchText.value as TextFieldValue).text.isNotEmpty()
                val loadingState = viewModel.showFilter
                val readyState = viewModel.isEnabled

                if (!hasText) {
                    for (item in viewModel.selectedItems as List<Item>) item.selected.value = false
                    readyState.value = true
                    loadingState.value = false
                } else {
                    for (item in items.value) item.selected.value = false
                    readyState.value = true
                    loadingState.value = false
                }
            }
            1 -> {
                val hasText = (viewModel.searchText.value as TextFieldValue).text.isNotEmpty()
                val readyState = viewModel.isEnabled

                if (!hasText) {
                    for (item in viewModel.selectedItems as List<Item>) item.selected.value = true
                    readyState.value = false
                    // Only the empty-text branch sets showFilter here. With text present the
                    // loading flag keeps its old value.
                    viewModel.showFilter.value = true
                } else {
                    for (item in items.value) item.selected.value = true
                    readyState.value = false
                }
            }
            else -> {
                val readyState = viewModel.isEnabled
                // Ready while at least one item is still unselected
                readyState.value = items.value.find { !it.selected.value } != null
                viewModel.showFilter.value = false
            }
        }
    }
}
