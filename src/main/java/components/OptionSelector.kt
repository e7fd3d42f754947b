/*
 * Shows a segmented choice: a caption above a row of equal-width outlined buttons, one per option.
 * The highlighted index is kept in local state, seeded from selectedIndex, and set on each tap
 * before the option's text goes to onOptionSelected. Because of that, the highlight moves even if
 * the caller never passes a new index back.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** A question with its options side by side; the picked one is filled, and picking one hands its text on. */
@Composable
fun OptionSelector(modifier: Modifier, title: String, options: List<String>, selectedIndex: Int, onOptionSelected: (String) -> Unit) {
    // Keyed on selectedIndex, so when the caller passes a different index the state is rebuilt
    // from it and a local pick is discarded. An index outside the options, for example -1,
    // highlights nothing.
    val selected = remember(selectedIndex) { mutableStateOf(selectedIndex) }
    Column(modifier) {
        Text(title, color = colorResource(R.color.grey_dark_faint_text), style = MaterialTheme.typography.subtitle2,
            modifier = Modifier.padding(bottom = 12.dp))
        Row(Modifier.fillMaxWidth()) {
            options.forEachIndexed { index, option ->
                val picked = selected.value == index
                OutlinedButton(
                    onClick = { selected.value = index; onOptionSelected(option) },
                    modifier = Modifier.weight(1f),
                    shape = when (index) {
                        // Only the first and last buttons get rounded outer corners, so the row
                        // reads as one control. With a single option, index 0 matches the first
                        // branch and only its left side is rounded.
                        0 -> RoundedCornerShape(48, 0, 0, 48)
                        options.lastIndex -> RoundedCornerShape(0, 48, 48, 0)
                        else -> RoundedCornerShape(0)
                    },
                    border = BorderStroke(1.dp, colorResource(R.color.grery_b)),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = if (picked) colorResource(R.color.blue_mid) else colorResource(R.color.white_background),
                    ),
                ) { Text(option, color = if (picked) Color.White else colorResource(R.color.grey_dark_text)) }
            }
        }
    }
}


