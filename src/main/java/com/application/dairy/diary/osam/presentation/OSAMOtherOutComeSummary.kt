/*
 * Records an outcome for a sick cow and, optionally, for the other sick cows of the same record.
 * OSAMOtherOutComeSummary takes the first entry of defaultAnimals as the chosen cow. It lists the
 * chosen entries plus each sick treatment with the same diagnosticsId, and keeps the ticks in
 * viewModel.selectedSickAnimals. Below the list it composes OSAMOtherOutComeUI, which holds fate,
 * date, animal group and disease in local state. On Save, it launches SaveSickDiseasedOutcome with
 * those state holders, the view model and the nav controller.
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
import androidx.compose.material.Checkbox
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.animaltreatment.presentation.dose.TreatmentChoices
import components.PrimaryButton
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import treatment.TreatmentRecord

/** The cow's id as the outcome screen shows it. */
internal fun cowLabel(cow: TreatmentRecord): String =
    if (cow.animalId.isNullOrEmpty()) "Birth ID " + cow.birthId.orEmpty() else "Animal ID " + cow.animalId

/**
 * OSAMOtherOutComeSummary (FarmActivityItemContent 19), opened by the sick list's Record outcome: the cow it was
 * chosen on and the other sick cows of its record, to tick the ones that share the outcome, then the outcome
 * (OSAMOtherOutComeUI).
 */
@Composable
fun OSAMOtherOutComeSummary(navController: NavController, viewModel: TreatmentViewModel) {
    ObserveLifecycle(`OSAMOtherOutComeSummaryKt$OSAMOtherOutComeSummary$1$observer$1`.INSTANCE)
    val chosen = viewModel.defaultAnimals.value
    // Nothing is drawn when defaultAnimals is empty or its first entry has a null sObject; an
    // sObject of another type makes the cast throw.
    val first = chosen.firstOrNull()?.sObject as TreatmentRecord? ?: return
    // Clears ticks left from an earlier visit, once per entry into composition; it runs after the
    // first composition, not before it.
    LaunchedEffect(Unit) { viewModel.selectedSickAnimals.value = emptyList() }
    // Example: chosen [A] and sick treatments [A, B sick on A's diagnostics, C treated, D sick on
    // another diagnostics] give [A, B]. Chosen entries stay even when not "Sick", and the not-in
    // check keeps A from appearing twice.
    val cows = chosen + viewModel.sickTreatments.value.filter {
        val cow = it.sObject as TreatmentRecord
        cow.outcome == "Sick" && cow.diagnosticsId == first.diagnosticsId && it !in chosen
    }
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("Record Outcome", fontWeight = FontWeight.Bold, fontSize = 22.sp, color = colorResource(R.color.heading))
            Text("Cancel", color = colorResource(R.color.blue_primary), modifier = Modifier.clickable { navController.popBackStack() }.padding(4.dp))
        }
        OsamLabel("ANIMALS")
        for (record in cows) {
            val ticked = record in viewModel.selectedSickAnimals.value
            Row(Modifier.fillMaxWidth().clickable {
                val selected = viewModel.selectedSickAnimals.value
                // Untick removes the entry and tick appends it; ticked was read in this
                // composition, and the new list triggers a recomposition that reads it again.
                viewModel.selectedSickAnimals.value = if (ticked) selected - record else selected + record
            }, verticalAlignment = Alignment.CenterVertically) {
                // With no onCheckedChange the box only shows state; taps anywhere on the row go
                // through the row's clickable.
                Checkbox(ticked, onCheckedChange = null)
                Text(cowLabel(record.sObject as TreatmentRecord), fontWeight = FontWeight.Bold)
            }
        }
        OSAMOtherOutComeUI(navController, viewModel, first)
    }
}

/**
 * The outcome: the fate of the animal (Sick_and_Diseased_Outcome__c), its date (not after today), the animal's age
 * group and the disease; Save gives it to the ticked cows, or to the chosen one (SaveSickDiseasedOutcome).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun OSAMOtherOutComeUI(navController: NavController, viewModel: TreatmentViewModel, cow: TreatmentRecord) {
    ObserveLifecycle(`OSAMOtherOutComeUIKt$OSAMOtherOutComeUI$1$observer$1`.INSTANCE)
    val outcome = remember { mutableStateOf("") }
    // Starts at today in the same dd/MM/yyyy form the picker writes.
    val date = remember { mutableStateOf(SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Date())) }
    val group = remember { mutableStateOf("Milker") }
    // Seeded from the chosen cow's disease, or empty when it has none, which keeps Save disabled
    // until one is typed.
    val disease = remember { mutableStateOf(TextFieldValue(cow.diseaseCondition.orEmpty())) }
    val focus = remember { y0.k_2() }
    LaunchedEffect(Unit, block = ResetOutcomeEffect(focus, null) as suspend CoroutineScope.() -> Unit)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Text("Fate of Animal", fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 24.dp).semantics { FateHeadingSemantics(this) })
    TreatmentChoices(listOf("Collected Dead", "Culled", "Buried on Farm", "Sold", "Pet Food", "Other"), outcome)
    OsamLabel("DATE")
    Text(date.value, modifier = Modifier.fillMaxWidth().clickable {
        val today = Calendar.getInstance()
        // The dialog opens on today rather than on the date shown. Its month is zero-based, hence
        // month + 1: month 0 and day 7 give "07/01/" followed by the four-digit year. maxDate set
        // to the current moment blocks picking a later day.
        DatePickerDialog(context, { _, year, month, day ->
            date.value = String.format("%02d/%02d/%04d", day, month + 1, year)
        }, today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH]).apply { datePicker.maxDate = today.timeInMillis }.show()
    }.padding(vertical = 12.dp))
    OsamLabel("ANIMAL GROUP")
    TreatmentChoices(listOf("Milker", "Calf", "Rising 1 Year", "Rising 2 Year"), group)
    OsamLabel("DISEASE/CONDITION")
    OutlinedTextField(disease.value, { disease.value = it }, Modifier.fillMaxWidth().focusRequester(focus.requester), singleLine = true)
    // Save needs a non-empty fate and a non-blank disease, while date and group start with values.
    // The holders themselves are passed, so the save reads whatever they hold when it runs.
    PrimaryButton(Modifier.padding(vertical = 36.dp), "Save", onClick = {
        scope.launch(block = SaveSickDiseasedOutcome(viewModel, outcome, date, group, disease, navController, null) as suspend CoroutineScope.() -> Unit)
    }, enabled = outcome.value.isNotEmpty() && disease.value.text.isNotBlank())
}
