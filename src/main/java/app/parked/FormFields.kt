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
