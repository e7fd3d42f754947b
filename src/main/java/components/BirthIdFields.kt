/*
 * Lays out a Birth ID as three number fields in one row, each bound to its own caller-owned
 * MutableState so the caller reads the parts separately. Typing writes straight into that state;
 * nothing here checks the length of a part or joins the parts.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/** The three parts of a Birth ID (year, herd, number: "1234 - 56 - 789"), each a number field of its own. */
@Composable
fun BirthIdFields(part1: MutableState<TextFieldValue>, part2: MutableState<TextFieldValue>, part3: MutableState<TextFieldValue>) {
    Row {
        // Pairs each state with its placeholder hint, so the fields appear left to right as part1,
        // part2, part3.
        for ((part, hint) in listOf(part1 to "YYYY", part2 to "NN", part3 to "NNNN")) {
            // Each field takes an equal share of the row through weight(1f).
            OutlinedTextField(
                value = part.value, onValueChange = { part.value = it }, modifier = Modifier.weight(1f).padding(2.dp),
                placeholder = { Text(hint) }, singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
        }
    }
}
