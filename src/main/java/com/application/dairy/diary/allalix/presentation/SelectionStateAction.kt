package com.application.dairy.diary.allalix.presentation

import app.selection.Item
import app.ui.state.MutableState
import app.ui.text.AnnotatedTextValue
import allalix.state.FormFlagsState
import app.ui.state.*
import app.ui.text.*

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
                // The cast throws ClassCastException if noteText holds another value type. With
                // empty note text the loop acts on pendingItems, otherwise on items.
                val hasText = (viewModel.noteText.value as AnnotatedTextValue).annotated.text.isNotEmpty()
                val loadingState = viewModel.isLoading
                val readyState = viewModel.isReady

                if (!hasText) {
                    for (item in viewModel.pendingItems) item.selected.value = false
                    readyState.value = true
                    loadingState.value = false
                } else {
                    for (item in items.value) item.selected.value = false
                    readyState.value = true
                    loadingState.value = false
                }
            }
            1 -> {
                val hasText = (viewModel.noteText.value as AnnotatedTextValue).annotated.text.isNotEmpty()
                val readyState = viewModel.isReady

                if (!hasText) {
                    for (item in viewModel.pendingItems) item.selected.value = true
                    readyState.value = false
                    // Only the empty-text branch sets isLoading here. With text present the
                    // loading flag keeps its old value.
                    viewModel.isLoading.value = true
                } else {
                    for (item in items.value) item.selected.value = true
                    readyState.value = false
                }
            }
            else -> {
                val readyState = viewModel.isReady
                // Ready while at least one item is still unselected
                readyState.value = items.value.find { !it.selected.value } != null
                viewModel.isLoading.value = false
            }
        }
    }
}
