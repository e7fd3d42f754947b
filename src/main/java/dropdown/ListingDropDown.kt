/*
 * Shows a labelled field whose current entry is the item at an index into a list, with a menu of
 * all the entries that reports the tapped one by its index. Whether the menu is open is local
 * remembered state. Tapping the row clears focus and opens the menu, and both dismissing and
 * picking close it. An index with no entry, such as -1, shows "Select" in the faint colour.
 */
package dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * A field that lists [list] when tapped: [label] above the entry at [dropDownState] ("Select" while none); the
 * entry tapped goes to [onAction] by its index. Opening it clears the focus of a field being typed into.
 */
@Composable
fun ListingDropDown(
    modifier: Modifier,
    label: String,
    list: List<*>,
    dropDownState: Int,
    onAction: (Int) -> Unit,
    focusManager: FocusManager? = null,
) {
    // Remembered across recompositions, so the menu stays open until it is dismissed or an entry
    // is picked.
    val expanded = remember { mutableStateOf(false) }
    Column(modifier.fillMaxWidth()) {
        Text(label, color = colorResource(R.color.grey_dark_faint_text))
        Box {
            Row(Modifier.fillMaxWidth().clickable { focusManager?.clearFocus(); expanded.value = true }.padding(vertical = 8.dp)) {
                // getOrNull turns any index outside the list, such as -1 or list.size, into null
                // instead of throwing.
                val value = list.getOrNull(dropDownState)?.toString()
                Text(value ?: "Select", Modifier.weight(1f), color = colorResource(if (value == null) R.color.grey_dark_faint_text else R.color.grey_dark_text))
                Text("\u25BE", color = colorResource(R.color.grey_dark_text))
            }
            // Sits in the same Box as the row, so the menu opens anchored to the field.
            DropdownMenu(expanded.value, { expanded.value = false }) {
                // The index passed on is the entry's position in list, so the caller must read it
                // against the same list order.
                list.forEachIndexed { index, entry ->
                    DropdownMenuItem({ expanded.value = false; onAction(index) }) { Text(entry.toString()) }
                }
            }
        }
    }
}
