package app.parked

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

// The form fields of the minifier's kotlin.jvm.internal.e and .f (moved here, like k_2, because the test
// host loads kotlin.* outside the app's class loader).

/** A date field: [label] above the chosen date ([hint] while none); a tap calls [onClick] (a date picker). */
@Composable
fun f(modifier: Modifier = Modifier, label: String, selectedDate: String, hint: String = "", onClick: () -> Unit) {
    Column(modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Text(label, color = colorResource(R.color.grey_dark_faint_text))
        Text(selectedDate.ifEmpty { hint }, Modifier.padding(top = 8.dp),
            color = colorResource(if (selectedDate.isEmpty()) R.color.grey_dark_faint_text else R.color.grey_dark_text))
    }
}

/** A text field bound to [value], keeping at most [maxLength] characters. */
@Composable
fun e(
    modifier: Modifier = Modifier,
    label: String,
    maxLength: Int,
    singleLine: Boolean,
    value: MutableState<String>,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    OutlinedTextField(value.value, { if (it.length <= maxLength) value.value = it }, modifier.fillMaxWidth(),
        label = { Text(label) }, singleLine = singleLine, keyboardOptions = keyboardOptions)
}

/**
 * The paddock search's field: [textContent] takes what is typed (through [onValueChange]); [highlighted] holds
 * whether it has the focus, [elrinexId] whether a search is on (some text) and [elrinexName] whether it is empty.
 */
@Composable
fun h(
    textContent: MutableState<androidx.compose.ui.text.input.TextFieldValue>,
    highlighted: MutableState<*>,
    onValueChange: (androidx.compose.ui.text.input.TextFieldValue) -> Unit,
    elrinexId: MutableState<*>,
    elrinexName: MutableState<*>,
) {
    @Suppress("UNCHECKED_CAST")
    OutlinedTextField(textContent.value, { value ->
        onValueChange(value)
        (elrinexId as MutableState<Any?>).value = value.text.isNotEmpty()
        (elrinexName as MutableState<Any?>).value = value.text.isEmpty()
    }, Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)
        .onFocusChanged { (highlighted as MutableState<Any?>).value = it.isFocused },
        placeholder = { Text("Search") }, singleLine = true)
}

/** A field whose value is picked elsewhere: [label] above [value] ([placeholder] while empty); a tap runs [onClick]. */
@Composable
fun dropdownField(modifier: Modifier, label: String, value: String, placeholder: String, onClick: () -> Unit) {
    Column(modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Text(label, color = colorResource(R.color.grey_dark_faint_text))
        androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Text(value.ifEmpty { placeholder }, Modifier.weight(1f),
                color = colorResource(if (value.isEmpty()) R.color.grey_dark_faint_text else R.color.grey_dark_text))
            Text("\u25BE", color = colorResource(R.color.grey_dark_text))
        }
    }
}
