/*
 * Supplies the content of one lazy-list row. Given an index, it renders either a group of records
 * or a single record from the captured items list. mode decides how the element at that index is
 * read. layoutMode, the view model, the navigator and the current boolean state value pass
 * straight through to the row composable.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import recordgroups.RecordGroupList
import recorditems.RecordItem
import sobject.SObjectRecord
import app.dairy.tasks.TreatmentViewModel

class TreatmentListItem(
    private val mode: Int,
    private val items: List<*>,
    private val layoutMode: Int,
    private val viewModel: TreatmentViewModel,
    private val navigator: NavHostController,
    private val state: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The scope parameter is not used; only index selects what to draw.
        when (mode) {
            0 -> {
                // In mode 0 each element must be a Pair whose second value is a List, and its
                // first value is ignored. In other modes the element must be an SObjectRecord. A
                // mismatch throws ClassCastException.
                val group = items[index] as Pair<*, *>
                // state.value is read during composition, so rows recompose when the shared flag
                // changes.
                RecordGroupList(
                    viewModel,
                    group.second as List<*>,
                    layoutMode,
                    navigator,
                    state.value,
                )
            }

            else -> RecordItem(
                items[index] as SObjectRecord,
                layoutMode,
                viewModel,
                navigator,
                state.value,
            )
        }
    }
}
