/*
 * Draws the sick-and-diseased record from OsamModel state: the cows, the disease text and dateText
 * drive what is shown, and taps write back into the same model. Opening a cow stores its position
 * and form before going to AddCow, while Add Cow stores -1 and null. The date picker writes a
 * dd/MM/yyyy string. Save hands the model's callback to OSAMActivity.finishWithResult, which sets
 * the result and closes the activity.
 */
package com.application.dairy.diary.osam.presentation

import android.app.DatePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.application.dairy.diary.osam.OSAMActivity
import components.PrimaryButton
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import osamdata.OsamModel

/** The answers to "Is the animal withheld from supply?". */
fun withheldOptions(): List<String> = listOf("Yes", "No")

/** Adds [observer] to the screen's lifecycle while the screen is shown. */
@Composable
internal fun ObserveLifecycle(observer: LifecycleEventObserver) {
    val owner = LocalLifecycleOwner.current
    // Keyed on the owner alone, so a different observer passed while the owner stays the same is
    // not attached.
    DisposableEffect(owner) {
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

@Composable
internal fun OsamLabel(text: String) {
    Text(text, color = colorResource(R.color.grey_dark_faint_text), style = MaterialTheme.typography.subtitle2,
        modifier = Modifier.padding(top = 24.dp, bottom = 8.dp))
}

/**
 * "AddAnimal": the cows seen sick (a row opens the cow on Add Cow), Add Cow, the disease (opens the
 * disease selection), the date observed (a date picker; today reads "(Today)"), and Save.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun OSAMAddAnimalUI(navController: NavController, osamViewModel: OsamModel, activity: OSAMActivity) {
    // The isEdit extra picks the observer; a missing extra counts as false.
    ObserveLifecycle(if (activity.intent.getBooleanExtra("isEdit", false)) `OSAMAddAnimalUIKt$OSAMAddAnimalUI$3$observer$1`.INSTANCE
        else `OSAMAddAnimalUIKt$OSAMAddAnimalUI$4$observer$1`.INSTANCE)
    // Keyed on dateText, so the block restarts each time the date text changes, including after a
    // date is picked below.
    LaunchedEffect(osamViewModel.dateText.value, block = TodayLabelUpdater(osamViewModel, null) as suspend CoroutineScope.() -> Unit)
    val context = LocalContext.current
    // It is only ever set to true here, so after the first Save tap the button stays disabled for
    // this composition.
    val saving = remember { mutableStateOf(false) }
    val cows = osamViewModel.cows.value
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("Sick & Diseased", fontWeight = FontWeight.Bold, fontSize = 22.sp, color = colorResource(R.color.heading))
            // Finishes without setResult, so MainActivity gets RESULT_CANCELED.
            Text("Cancel", color = colorResource(R.color.blue_primary), modifier = Modifier.clickable { activity.finish() }.padding(4.dp))
        }
        OsamLabel("ANIMALS")
        cows.forEachIndexed { index, cow ->
            Column(Modifier.fillMaxWidth().clickable {
                // The position and form are stored before navigating, so AddCow can read the
                // tapped cow.
                osamViewModel.currentIndex.value = index
                osamViewModel.currentForm.value = cow
                navController.navigate("AddCow")
            }.padding(vertical = 8.dp)) {
                Text(cow.idType.value + " " + cow.selectedId.value.text, fontWeight = FontWeight.Bold)
                // areasAffected holds positions into quarterNames, and each position is mapped to
                // its name.
                val areas = cow.areasAffected.value.joinToString(", ") { quarterNames[it] }
                // The withheld part always has text, so only empty areas are dropped: areas "A, B"
                // and withheld "Yes" give "A, B · Withheld from supply: Yes".
                Text(listOf(areas, "Withheld from supply: " + cow.withheldFromSupply.value).filter { it.isNotEmpty() }.joinToString(" · "),
                    fontSize = 13.sp, color = colorResource(R.color.grey_dark_text))
            }
            Divider()
        }
        // Storing -1 and null replaces any cow that an earlier row tap stored.
        PrimaryButton(Modifier.padding(top = 12.dp), if (cows.isEmpty()) "Add Cow +" else "Add Another Cow +", onClick = {
            osamViewModel.currentIndex.value = -1
            osamViewModel.currentForm.value = null
            navController.navigate("AddCow")
        })
        OsamLabel("DISEASE/CONDITION")
        Text(osamViewModel.disease.value.text.ifEmpty { "Select disease" }, modifier = Modifier.fillMaxWidth()
            .clickable { navController.navigate("DiseaseSelection") }.padding(vertical = 12.dp))
        Divider()
        OsamLabel("DATE OBSERVED")
        Text(osamViewModel.dateText.value, modifier = Modifier.fillMaxWidth().clickable {
            val today = Calendar.getInstance()
            // The picker opens on today, and maxDate stops later days. The month is zero-based, so
            // day 5 of month 0 is stored as "05/01/" plus the four-digit year.
            DatePickerDialog(context, { _, year, month, day ->
                osamViewModel.dateText.value = String.format("%02d/%02d/%04d", day, month + 1, year)
            }, today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH]).apply { datePicker.maxDate = today.timeInMillis }.show()
        }.padding(vertical = 12.dp))
        Divider()
        // Enabled only with a cow, a non-blank disease and no save under way; saving is set before
        // save is called.
        PrimaryButton(Modifier.padding(vertical = 36.dp), "Save", onClick = {
            saving.value = true
            osamViewModel.save { diagnostics, animalIds -> activity.finishWithResult(diagnostics, animalIds) }
        }, enabled = cows.isNotEmpty() && osamViewModel.disease.value.text.isNotBlank() && !saving.value)
    }
}
