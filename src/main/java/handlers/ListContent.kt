package handlers

import allalix.state.FormFlagsState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.farm.navigation.AddElrinexViewModel
import app.land.ElrinexActions
import block.Item
import com.application.dairy.diary.allalix.presentation.ActionListContent

/**
 * The paddock search's list (kind 9): every paddock of [searchState] while nothing is searched, else the ones
 * found ([paddocks]); each a paddock row (ActionListContent kind 0: ActionListKt.elrinexItem) with its grazing for a Grazing / Feed
 * application and WITHHOLDING while it is withheld; a tick recomputes Select All (SelectionStateAction 2).
 */
class ListContent(
    private val searchState: FormFlagsState,
    private val paddocks: MutableState<*>,
    private val elrinexActions: ElrinexActions,
    private val viewModel: AddElrinexViewModel,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        val searching = (searchState.searchText.value as TextFieldValue).text.isNotEmpty()
        val shown = if (searching) paddocks.value as List<Item> else searchState.selectedItems as List<Item>
        val shownState = if (searching) paddocks as MutableState<List<Item>> else viewModel.paddocks
        // Each row is ActionListContent kind 0.
        scope.items(shown.size) { index ->
            ActionListContent(shown, elrinexActions, viewModel, searchState, shownState, 0).invoke(this, index, currentComposer, 0)
        }
    }
}
