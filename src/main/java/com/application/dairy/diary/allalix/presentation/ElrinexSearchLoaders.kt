package com.application.dairy.diary.allalix.presentation

import allalix.state.FormFlagsState
import androidx.compose.runtime.MutableState
import app.farm.navigation.AddElrinexViewModel
import block.Item
import sorting.ItemComparator

// The paddock search's two loads (TreatmentPlanScreen's effects).

/** Loads the farm's paddocks; [count] becomes how many there are (the search list hides at none). */
suspend fun ownerAdElrinex(viewModel: AddElrinexViewModel, count: MutableState<Int>) {
    count.value = viewModel.loadPaddockList().size
}

/** Fills [searchState] with the farm's paddocks in name order, those of the application already ticked. */
@Suppress("UNCHECKED_CAST")
fun categoryHeaderDisplayed(viewModel: AddElrinexViewModel, searchState: FormFlagsState) {
    val chosen = viewModel.record.selectedItems.orEmpty().map { it.id }.toSet()
    val items = viewModel.paddocks.value.sortedWith(ItemComparator())
    items.forEach { it.isChecked.value = it.id in chosen }
    val all = searchState.selectedItems as MutableList<Item>
    all.clear()
    all.addAll(items)
    val allTicked = items.isNotEmpty() && items.all { it.isChecked.value }
    searchState.showFilter.value = allTicked
    searchState.isEnabled.value = !allTicked
}
