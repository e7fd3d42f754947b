package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.core.util.ProductComposables
import app.diary.ui.elrinexItem
import app.dairy.tasks.TreatmentViewModel
import app.land.AgriProductRequest
import app.land.ElrinexActions
import app.farm.navigation.AddElrinexViewModel
import allalix.state.FormFlagsState
import androidx.navigation.NavController
import block.Item
import com.application.dairy.diary.allalix.presentation.SelectionStateAction

// Item content for a lazy list; `kind` selects which row is rendered.
class ItemContentLambda(
    val entries: List<Any?>,
    val filter: Any?,
    val listState: Any?,
    val selection: Any?,
    val kind: Int,
) {
    @Composable
    fun render(scope: LazyItemScope, index: Int) {
        when (kind) {
            // kind 0 draws a remove-product row and any other value draws a elrinex item. The
            // casts below throw ClassCastException if the constructor arguments do not match the
            // kind.
            0 -> ProductComposables.showRemoveProduct(
                entries[index] as AgriProductRequest,
                filter as TreatmentViewModel,
                listState as NavController,
                (selection as MutableState<Boolean>).value,
            )
            else -> {
                val item = entries[index] as Item
                // Exact, case-sensitive comparison, so any spelling or spacing variant hides the
                // elrinex.
                val isElrinexVisible = (filter as ElrinexActions).applicationType == "Grazing / Feed"
                // An item counts as selected while its id is in the view model's current
                // selection.
                val isSelected = (listState as AddElrinexViewModel).selectedItemIds.value.contains(item.id)
                val itemState = selection as FormFlagsState
                // A tick recomputes Select All over the rows shown (SelectionStateAction 2).
                @Suppress("UNCHECKED_CAST")
                elrinexItem(isElrinexVisible, isSelected, item, itemState.showFilter,
                    SelectionStateAction(itemState, mutableStateOf(entries as List<Item>), 2))
            }
        }
    }
}
