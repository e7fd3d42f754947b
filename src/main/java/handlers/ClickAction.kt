package handlers

import allalix.state.FormFlagsState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.land.ElrinexActions
import block.Item

/** The paddock search's Continue (kind 10): the ticked paddocks become the application's, and the search closes. */
class ClickAction(
    private val elrinexActions: ElrinexActions,
    private val paddocks: MutableState<*>,
    private val searchState: FormFlagsState,
    private val navigator: NavHostController,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        elrinexActions.selectedItems = HashSet((searchState.selectedItems as List<Item>).filter { it.isChecked.value })
        navigator.popBackStack()
    }
}
