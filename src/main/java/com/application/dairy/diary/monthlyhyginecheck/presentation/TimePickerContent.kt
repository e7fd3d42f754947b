/*
 * Time picker for the vat milkings, drawn as steppers over three states the caller owns: an hour
 * from 0 to 11, a minute and an AM/PM text. Each button writes its state directly, while Cancel
 * and OK only run the caller's callbacks, which read those states.
 */
package com.application.dairy.diary.monthlyhyginecheck.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The vat milkings' time picker: hour (0-11), minute in quarter hours and AM/PM, with Cancel and OK. */
object TimePickerContent {
    /** JVM form of [TimePickerBody], as the time picker's host (MonthlyHygieneSyncAction mode 0) calls it. */
    @JvmStatic
    fun TimePicker(
        hour: MutableState<Any?>, minute: MutableState<Any?>, amPm: MutableState<Any?>, onDismiss: () -> Unit,
        onConfirm: () -> Unit, modifier: Modifier, composer: Composer, changed: Int, default: Int,
    ) = k0.ComposeJvm.call("com.application.dairy.diary.monthlyhyginecheck.presentation.TimePickerContentKt", "TimePickerBody",
        hour, minute, amPm, onDismiss, onConfirm, modifier, composer, 0)
}

@Composable
fun TimePickerBody(
    hour: MutableState<Any?>, minute: MutableState<Any?>, amPm: MutableState<Any?>, onDismiss: () -> Unit,
    onConfirm: () -> Unit, modifier: Modifier,
) {
    Column(modifier.background(Color.White).padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("Select time")
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Adding 11 modulo 12 steps back one hour without going negative: 0 becomes 11, 5
            // becomes 4.
            TextButton({ hour.value = ((hour.value as Int) + 11) % 12 }) { Text("-") }
            // Hour 0 shows as 12; the states must hold Int values, or these casts throw.
            Text(if (hour.value as Int == 0) "12" else "${hour.value}")
            TextButton({ hour.value = ((hour.value as Int) + 1) % 12 }) { Text("+") }
            Text(":")
            // Adding 45 modulo 60 steps back a quarter: 0 becomes 45, and the hour does not
            // change.
            TextButton({ minute.value = ((minute.value as Int) + 45) % 60 }) { Text("–") }
            Text("%02d".format(minute.value as Int))
            // Stepping forward from 45 wraps to 0 without carrying into the hour.
            TextButton({ minute.value = ((minute.value as Int) + 15) % 60 }) { Text("＋") }
            // Any value other than "AM" turns into "AM".
            TextButton({ amPm.value = if (amPm.value == "AM") "PM" else "AM" }) { Text(amPm.value as String) }
        }
        Row {
            TextButton(onDismiss) { Text("Cancel") }
            TextButton(onConfirm) { Text("OK") }
        }
    }
}

/** Closes the vat's time picker ([kind] 3) without a change. */
class VatStateAction(private val vat: AddAnotherVatState, private val visible: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Only hides the picker; the vat's dates and the picker's states stay as they are.
        visible.value = false
    }
}
