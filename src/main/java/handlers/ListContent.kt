package handlers

import allalix.state.FormFlagsState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.farm.navigation.AddElrinexViewModel
import app.land.ElrinexActions
import block.Item
import app.ui.compose.ItemContentLambda

/**
 * The paddock search's list (kind 9): every paddock of [searchState] while nothing is searched, else the ones
 * found ([paddocks]); each a paddock row (ItemContentLambda kind 1).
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
        scope.items(shown.size) { index -> ItemContentLambda(shown, elrinexActions, viewModel, searchState, 1).render(this, index) }
    }
}
