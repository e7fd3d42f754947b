/*
 * Draws an optional grey label above one row of radio buttons, one per option, each given equal
 * width. The chosen index lives in remembered state, and a tap on a row or on its button sets that
 * index and passes the option's text to onSelected.
 */
package pickers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** A choice of one of [options] (AM / PM on the end use page), [selectedIndex] first; [onSelected] gets the option chosen. */
@Composable
fun MonthlyNumberSectionItem(modifier: Modifier = Modifier, label: String, options: List<String>, selectedIndex: Int, onSelected: (String) -> Unit) {
    // remember has no keys, so it keeps the first selectedIndex across recompositions, and a later
    // change to that parameter does not move the choice.
    val selected = remember { mutableStateOf(selectedIndex) }
    Column(modifier.fillMaxWidth()) {
        if (label.isNotEmpty()) Text(label, color = colorResource(R.color.grey_dark_faint_text))
        Row(Modifier.fillMaxWidth()) {
            options.forEachIndexed { index, option ->
                val choose = { selected.value = index; onSelected(option) }
                // The row and its button share choose, so a tap on either one sets the index and
                // reports the option in the same way.
                Row(Modifier.weight(1f).selectable(index == selected.value, onClick = choose), verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(index == selected.value, choose)
                    Text(option)
                }
            }
        }
    }
}
