package com.application.dairy.diary.animaltreatment.presentation.dose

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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.compose.ui.text.input.TextFieldValue
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.login.presentation.DoseCountItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import treatment.TreatmentRecord

/** "1st", "2nd", "3rd", "4th" … of a dose number. */
fun doseOrdinal(number: Int): String = number.toString() + when {
    number % 100 in 11..13 -> "th"
    number % 10 == 1 -> "st"
    number % 10 == 2 -> "nd"
    number % 10 == 3 -> "rd"
    else -> "th"
}

/** Whether the view model holds the page of the animal [animalId] (its ear tag or birth id). */
fun holdsAnimal(viewModel: TreatmentViewModel, animalId: String?): Boolean = viewModel.treatments.value.any {
    val record = it.sObject as TreatmentRecord
    animalId == record.animalId || animalId == record.birthId
}

/** Loads the treatments of the animal [animalId] unless the view model holds them already (a dose opened from the Diary). */
@Composable
fun LoadAnimal(viewModel: TreatmentViewModel, animalId: String?) {
    LaunchedEffect(animalId) {
        if (!holdsAnimal(viewModel, animalId)) viewModel.loadTreatmentDetails(null, animalId, false, null, "DGeneral")
    }
}

/** A screen's title row, with Cancel going back. */
@Composable
fun TreatmentHeader(title: String, onCancel: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(title, fontWeight = FontWeight.Bold, fontSize = 22.sp, color = colorResource(R.color.heading))
        Text("Cancel", color = colorResource(R.color.blue_primary), modifier = Modifier.clickable(onClick = onCancel).padding(4.dp))
    }
}

@Composable
fun TreatmentLabel(text: String) {
    Text(text, fontSize = 12.sp, color = colorResource(R.color.grey_dark_faint_text), modifier = Modifier.padding(top = 16.dp, bottom = 6.dp))
}

@Composable
fun TreatmentButton(text: String, enabled: Boolean = true, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.blue_primary), contentColor = Color.White),
    ) { Text(text) }
}

/** The drugs of the treatments: name, then dose and method. */
@Composable
fun TreatmentDrugs(viewModel: TreatmentViewModel) {
    for (record in viewModel.treatments.value.map { it.sObject as TreatmentRecord }) {
        Text(record.productName.orEmpty(), fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp))
        Text("${record.amountPerDose.orEmpty()} ${record.amountType.orEmpty()} · ${record.method.orEmpty()}",
            fontSize = 13.sp, color = colorResource(R.color.grey_dark_text))
    }
}

/** The drugs of a dose (DoseCountItem rows): each drug with its dose and method. */
@Composable
fun DoseRows(rows: List<DoseCountItem>) {
    for (row in rows) {
        Text(row.label, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp))
        Text("${row.dose} · ${row.detail}", fontSize = 13.sp, color = colorResource(R.color.grey_dark_text))
    }
}

/** Choices as radio buttons; a tap on the label picks it too. */
@Composable
fun TreatmentChoices(options: List<String>, state: MutableState<String>) {
    for (option in options) {
        Row(Modifier.fillMaxWidth().clickable { state.value = option }, verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = state.value == option, onClick = { state.value = option })
            Text(option)
        }
    }
}

/**
 * The date of a dose or event (dd/MM/yyyy, today at first), picked in a date picker that DatePickerDisplay
 * bounds: from the first dose time when that is past, to today; no later day can be picked.
 */
@Composable
fun TreatmentDateField(viewModel: TreatmentViewModel, date: MutableState<String>) {
    val context = LocalContext.current
    val doses = remember { mutableStateOf<Any?>(null) }
    doses.value = viewModel.doseGroups()
    val calendar = Calendar.getInstance()
    val dialog = DatePickerDialog(context, { _, year, month, day ->
        date.value = String.format(Locale.US, "%02d/%02d/%d", day, month + 1, year)
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    TreatmentLabel("DATE")
    Text(date.value, modifier = Modifier.fillMaxWidth().clickable(onClick = DatePickerDisplay(doses, dialog, 0)).padding(vertical = 8.dp))
}

fun today(): String = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date())

/**
 * GIVE_DOSE: the dose due of the animal's treatments, its date (not after today), its time of day and
 * who gave it. Save writes it (DoseActionLambda branch 0: a Treatment_Dose__c per treatment of the dose
 * group) and goes back; after the last dose, to completing the treatment.
 */
@Composable
fun GiveDoseComposable(navController: NavController, viewModel: TreatmentViewModel, animalId: String?) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, effect = DisposableLifecycleEffect(lifecycleOwner, 1))
    LoadAnimal(viewModel, animalId)
    val date = remember { mutableStateOf(today()) }
    val time = remember { mutableStateOf("Morning") }
    val administeredBy = remember { mutableStateOf<Any?>(TextFieldValue("")) }
    val notes = remember { mutableStateOf<Any?>(TextFieldValue("")) }
    val saving = remember { mutableStateOf(false) }
    viewModel.treatmentGroup.value
    // The drugs of the dose due (DoseListRefreshJob: the treatments' dose groups, then the rows of the one at doseIndex).
    val doseGroups = remember { mutableStateOf<Any?>(emptyList<Any>()) }
    bm.q_2.g(viewModel.treatments.value, DoseListRefreshJob(doseGroups, viewModel.doseCounts, viewModel, null), currentComposer)
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        TreatmentHeader("Give ${doseOrdinal(viewModel.doseIndex + 1)} Dose", TreatmentActionHandler(viewModel, navController, 2))
        Text("Animal ID ${animalId.orEmpty()}", fontWeight = FontWeight.Bold)
        DoseRows(viewModel.doseCounts.value)
        TreatmentDateField(viewModel, date)
        TreatmentLabel("TIME")
        TreatmentChoices(listOf("Morning", "Midday", "Evening"), time)
        TreatmentLabel("ADMINISTERED BY")
        OutlinedTextField(administeredBy.value as TextFieldValue, { administeredBy.value = it }, Modifier.fillMaxWidth(), singleLine = true)
        TreatmentLabel("NOTES")
        OutlinedTextField(notes.value as TextFieldValue, { notes.value = it }, Modifier.fillMaxWidth())
        TreatmentButton("Save", enabled = !saving.value && holdsAnimal(viewModel, animalId)) {
            saving.value = true
            // The first commit's save: the dose group's Treatment_Dose__c records, back, and after the last dose on
            // to completing the treatment.
            @Suppress("UNCHECKED_CAST")
            DoseActionLambda(viewModel, navController, animalId, administeredBy, notes,
                date as MutableState<Any?>, time as MutableState<Any?>).invoke()
        }
    }
}

/**
 * NAV_COMPLETE_TREATMENT: the treatments' estimated return to vat once their milk withholding ends;
 * Complete saves them with the status of treatmentStatus and that date, Cancel leaves them treating.
 */
@Composable
fun CompleteTreatmentComposable(navController: NavController, viewModel: TreatmentViewModel, animalId: String?, menuEnabled: Boolean) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, effect = DisposableLifecycleEffect(lifecycleOwner, 0))
    LoadAnimal(viewModel, animalId)
    val saving = remember { mutableStateOf(false) }
    viewModel.treatmentGroup.value
    val end = viewModel.estimatedRtvDate.value
    // The drugs of the last dose group (DoseListLoaderJob, from the treatments' dose groups).
    val doseGroups = remember(viewModel.treatments.value) { mutableStateOf<Any?>(app.withholding.WithholdingCalculator.expandTreatments(viewModel.treatments.value).reversed()) }
    val rows = remember { mutableStateOf<Any?>(emptyList<Any>()) }
    bm.q_2.g(doseGroups.value, DoseListLoaderJob(doseGroups, rows, viewModel, null), currentComposer)
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        TreatmentHeader("Complete Treatment", TreatmentActionHandler(viewModel, navController, 0))
        Text("Animal ID ${animalId.orEmpty()}", fontWeight = FontWeight.Bold)
        @Suppress("UNCHECKED_CAST")
        DoseRows(rows.value as List<DoseCountItem>)
        TreatmentLabel("ESTIMATED RETURN TO VAT")
        Text(if (end == null) "Not known" else SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.ENGLISH).format(Date(end)), fontWeight = FontWeight.Bold)
        TreatmentButton("Complete", enabled = !saving.value && holdsAnimal(viewModel, animalId)) {
            saving.value = true
            val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
            viewModel.completeTreatment(iso.format(Date()), end?.let { iso.format(Date(it)) }.orEmpty()) { navController.popBackStack() }
        }
    }
}

/**
 * OTHER_OUTCOME_DOSE: the treatment ends in another way (MonthlyPadLambda branch 0): the outcome, its date,
 * the cow's age group and comments, saved by saveOutcome.
 */
@Composable
fun OtherOutComeComposable(navController: NavController, viewModel: TreatmentViewModel, animalId: String) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, effect = DisposableLifecycleEffect(lifecycleOwner, 2))
    LoadAnimal(viewModel, animalId)
    val outcome = remember { mutableStateOf(TextFieldValue("")) }
    val date = remember { mutableStateOf(today()) }
    val group = remember { mutableStateOf("Milker") }
    val comment = remember { mutableStateOf("") }
    viewModel.treatmentGroup.value
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        TreatmentHeader("Other Outcome") { navController.popBackStack() }
        Text("Animal ID $animalId", fontWeight = FontWeight.Bold)
        TreatmentDrugs(viewModel)
        TreatmentLabel("OUTCOME")
        OutlinedTextField(outcome.value, { outcome.value = it }, Modifier.fillMaxWidth(), singleLine = true)
        TreatmentDateField(viewModel, date)
        TreatmentLabel("ANIMAL GROUP")
        TreatmentChoices(listOf("Milker", "Calf", "Rising 1 Year", "Rising 2 Year"), group)
        TreatmentLabel("COMMENTS")
        OutlinedTextField(comment.value, { comment.value = it }, Modifier.fillMaxWidth())
        TreatmentButton("Save", enabled = outcome.value.text.isNotBlank() && holdsAnimal(viewModel, animalId),
            onClick = MonthlyPadLambda(comment, date, group, outcome, viewModel, navController as NavHostController))
    }
}
