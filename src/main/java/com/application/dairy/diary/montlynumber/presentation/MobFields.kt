package com.application.dairy.diary.montlynumber.presentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The fields and buttons of the Add Mob screen (MonthlyNumberBody). */

/** "Close" of the Add Mob screen, for screen readers. */
val CloseSemantics: SemanticsPropertyReceiver.() -> Unit = { contentDescription = "Close" }

/** The Add Mob title, for screen readers. */
val AddMobSemantics: SemanticsPropertyReceiver.() -> Unit = { contentDescription = "Add Mob" }

/** A picker field: [label] above [value] (or [placeholder] while empty) with a drop-down arrow; a tap runs [onClick]. */
@Composable
fun DropdownField(modifier: Modifier, label: String, value: String, placeholder: String, onClick: () -> Unit) {
    Column(modifier.fillMaxWidth()) {
        Text(label, color = colorResource(R.color.grey_dark_faint_text), style = MaterialTheme.typography.caption)
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(value.ifEmpty { placeholder }, Modifier.weight(1f),
                color = colorResource(if (value.isEmpty()) R.color.hint_color else R.color.black))
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
        }
        Divider(color = colorResource(R.color.grey_theme))
    }
}

/**
 * A text field of at most [maxLength] characters: [label], [placeholder] while empty; [focusState] turns false when
 * the text is emptied, which shows the field as in error.
 */
@Composable
fun TextInputField(
    modifier: Modifier, label: String, placeholder: String, maxLength: Int,
    focusState: MutableState<Boolean>, textState: MutableState<TextFieldValue>,
) {
    OutlinedTextField(
        textState.value,
        { if (it.text.length <= maxLength) { textState.value = it; focusState.value = it.text.isNotEmpty() } },
        modifier.fillMaxWidth(), label = { Text(label) }, placeholder = { Text(placeholder) }, singleLine = true,
        isError = !focusState.value,
    )
}

/**
 * A whole-number field of at most [maxLength] digits, from [minValue] to [maxValue]: [label], [placeholder] while
 * empty; a keyboard Done runs [onDone].
 */
@Composable
fun NumberInputField(
    modifier: Modifier, label: String, placeholder: String, maxLength: Int, minValue: Int,
    textState: MutableState<TextFieldValue>, keyboardOptions: KeyboardOptions, onDone: KeyboardActionScope.() -> Unit,
    maxValue: Int,
) {
    OutlinedTextField(
        textState.value,
        { value ->
            val number = value.text.toIntOrNull()
            if (value.text.isEmpty() || (value.text.length <= maxLength && value.text.all(Char::isDigit) && number != null && number in minValue..maxValue))
                textState.value = value
        },
        modifier.fillMaxWidth(), label = { Text(label) }, placeholder = { Text(placeholder) }, singleLine = true,
        keyboardOptions = keyboardOptions.copy(imeAction = ImeAction.Done), keyboardActions = KeyboardActions(onDone = onDone),
    )
}

/** The number field's keyboard Done: the keyboard's own action (it hides the keyboard). */
object NumberFieldCallback : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) = scope.defaultKeyboardAction(ImeAction.Done)
}

/** The screen's main button: [text] on the app's green, grey while not [enabled]. */
@Composable
fun ActionButton(modifier: Modifier, text: String, onClick: () -> Unit, enabled: Boolean) {
    Button(onClick, modifier.fillMaxWidth(), enabled = enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.green_dairy), contentColor = Color.White)) {
        Text(text, fontWeight = FontWeight.Bold)
    }
}

/** A button drawn as an outline: [text] in [textColor] on [backgroundColor], bordered in [borderColor]. */
@Composable
fun BorderedButton(modifier: Modifier, text: String, onClick: () -> Unit, backgroundColor: Color, borderColor: Color, textColor: Color) {
    OutlinedButton(onClick, modifier.fillMaxWidth(), border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = backgroundColor, contentColor = textColor)) {
        Text(text, fontWeight = FontWeight.Bold)
    }
}
