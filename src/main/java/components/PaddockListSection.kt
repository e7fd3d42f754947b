/*
 * Renders a tappable list under a small title, each row showing the item's name when the item is a
 * block.Item. A tap first stores the item in the caller's selection state and then hands it to the
 * selection handler.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.application.dairy.diary.landapplication.presentation.ElrinexSelectionHandler
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * A titled list of paddocks (the recently used ones of the paddock search): a row tapped becomes
 * [selectedItemState] and goes to [selectionHandler]. Shown while [expandedState] holds true or the search found
 * nothing ([isSearchResultEmpty]).
 */
@Composable
fun PaddockListSection(
    title: String,
    items: List<*>,
    selectionHandler: ElrinexSelectionHandler,
    selectedItemState: MutableState<*>,
    isSearchResultEmpty: Boolean,
    expandedState: MutableState<*>,
) {
    // Nothing is drawn for an empty list, or when the search found results and the expanded flag
    // is not true. Only the Boolean true counts, so a null or any other value hides the section.
    if (items.isEmpty() || !(isSearchResultEmpty || expandedState.value == true)) return
    Column(Modifier.fillMaxWidth()) {
        Text(title, Modifier.padding(vertical = 12.dp), fontSize = 12.sp, color = colorResource(R.color.medium_gray))
        for (item in items) {
            // Items that are not a block.Item get an empty row that can still be tapped.
            Text((item as? block.Item)?.name.orEmpty(), Modifier.fillMaxWidth().clickable {
                @Suppress("UNCHECKED_CAST")
                (selectedItemState as MutableState<Any?>).value = item
                selectionHandler.onSelect(item)
            }.padding(vertical = 12.dp), color = colorResource(R.color.grey_dark_text))
            Divider(color = colorResource(R.color.hint_color), thickness = 0.5.dp)
        }
    }
}
