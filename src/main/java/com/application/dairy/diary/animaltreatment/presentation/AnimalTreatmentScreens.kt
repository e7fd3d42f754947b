/*
 * Draws the animal treatment activity's screens in Compose: AddAnimal lists the cows and the
 * drugs, TreatmentSelection picks a drug, and TreatmentDetails edits that drug's fields. All three
 * share one AnimalTreatmentViewModel, and its states (currentAnimalIndex, treatmentIndex, drug,
 * selectedId and the field states) carry a choice from one screen to the next. Each tap therefore
 * writes those states first and only then navigates, so the next screen reads the new values. Save
 * hands the saved diagnoses and cows to the activity before FinishAnimalAction runs. Private
 * helpers give every screen the same header, button, caption and text fields.
 */
package com.application.dairy.diary.animaltreatment.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.sync.AnimalItem
import app.sync.AnimalTreatmentViewModel
import com.application.dairy.diary.animaltreatment.AnimalTreatmentActivity
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * Order matches the affected-area indices 0 to 3 stored in affectedAreas, so a label is looked up
 * by the same index that is saved.
 */
val legLabels =
    listOf("Left Front", "Right Front", "Left Back", "Right Back")

/** A screen's title row: the title, with Cancel leaving the step. */
@Composable
private fun StepHeader(title: String, onCancel: () -> Unit) {
    // SpaceBetween pushes the title to the left end and Cancel to the right end.
    Row(Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(title, fontWeight = FontWeight.Bold, fontSize = 22.sp, color = colorResource(R.color.heading))
        // clickable comes before padding, so the 4dp padding is part of the tap area.
        Text("Cancel", color = colorResource(R.color.blue_primary), modifier = Modifier.clickable(onClick = onCancel).padding(4.dp))
    }
}

/**
 * A full-width blue button with white text; when enabled is false, Button greys it out and ignores
 * taps.
 */
@Composable
private fun PrimaryButton(text: String, enabled: Boolean = true, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.fillMaxWidth().padding(vertical = 12.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.blue_primary), contentColor = Color.White),
    ) { Text(text) }
}

@Composable
private fun Label(text: String) {
    // The small grey caption placed above every field and section, with space above and below it.
    Text(text, fontSize = 12.sp, color = colorResource(R.color.grey_dark_faint_text), modifier = Modifier.padding(top = 16.dp, bottom = 6.dp))
}

/**
 * "AddAnimal": the cows of the treatment with their legs, Add Cow / Add Another Cow (ActionButtonItem), the drugs added
 * with their details (a row opens the drug's summary), Continue to pick a drug, and Save once one is added (then
 * FinishAnimalAction logs AddTreatmentCompleted and goes to "FinishActivity").
 */
@Composable
fun AddAnimalScreen(navController: NavHostController, viewModel: AnimalTreatmentViewModel, activity: AnimalTreatmentActivity) {
    // Reading the state's value here means a change to the cow list recomposes the screen.
    val animals = viewModel.animals.value
    // Remembered so it survives recomposition; the first tap sets it to true, which keeps Save
    // disabled from then on.
    val saving = remember { mutableStateOf(false) }
    LazyColumn(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).padding(horizontal = 16.dp)) {
        item {
            // Cancel finishes without calling setResult, so the caller gets Android's default
            // cancelled result.
            StepHeader("Animal Treatment") { activity.finish() }
            Label("ANIMALS")
        }
        // One row per cow; index is the cow's place in animals.
        itemsIndexed(animals) { index, animal ->
            Column(Modifier.fillMaxWidth().clickable {
                // The index must be stored before navigating, because the AddCow screen edits
                // whichever cow currentAnimalIndex points to.
                viewModel.currentAnimalIndex.value = index
                navController.navigate("AddCow")
            }.padding(vertical = 8.dp)) {
                // For example, an idType of "Tag" and a displayId of "123" show as "Tag 123".
                Text(animal.idType.value + " " + animal.displayId.value.text, fontWeight = FontWeight.Bold)
                if (animal.affectedAreas.value.isNotEmpty()) {
                    // affectedAreas holds indices into legLabels and is sorted before joining,
                    // e.g. {3, 0} becomes [0, 3] and shows "Left Front, Right Back".
                    Text(animal.affectedAreas.value.sorted().joinToString(", ") { legLabels[it] }, fontSize = 13.sp, color = colorResource(R.color.grey_dark_text))
                }
            }
            Divider()
        }
        // The first commit's buttons: "Add Cow +" (delegate 1) and "Add Another Cow +" (delegate 2).
        @Suppress("UNCHECKED_CAST")
        item(content = ActionButtonItem(if (animals.isEmpty()) 1 else 2, navController, viewModel) as @Composable LazyItemScope.() -> Unit)
        // A drug's row opens its summary ("AddTreatment"), which fills its form from the drug at treatmentIndex.
        itemsIndexed(viewModel.treatmentList.value) { index, drug ->
            Column(Modifier.fillMaxWidth().clickable {
                // A value of 0 or more makes the summary edit this drug, and c1_2 then logs the
                // edit variant of the screen view.
                viewModel.treatmentIndex.value = index
                // Clearing drug leaves the details screen's title to fall back to "Drug" and hides
                // its Other name field.
                viewModel.drug.value = ""
                navController.navigate("AddTreatment")
            }) {
                Label("DRUG")
                // A null drugName shows as empty text.
                Text(drug.drugName.orEmpty(), fontWeight = FontWeight.Bold)
                // A one-line summary of dose, method and milk withholding; "hr" is removed from
                // the interval first, so "12 hr" becomes "12" before formatting.
                Text(app.dairy.util.DairyUtils.formatWithdrawal(drug.doseQuantity.orEmpty(), drug.doseUnit.orEmpty(), drug.doseFrequency.orEmpty(),
                    drug.doseInterval.orEmpty().replace("hr", "").trim()) + " · ${drug.method} · milk withholding " +
                    app.dairy.util.DairyUtils.formatHoldingPeriod(drug.withholdingAmount.orEmpty(), drug.withholdingUnit.orEmpty(), "", drug.withholdingDuration.orEmpty()),
                    fontSize = 13.sp, color = colorResource(R.color.grey_dark_text))
            }
        }
        // Continue and Save appear only once at least one cow is on the treatment.
        if (animals.isNotEmpty()) item {
            PrimaryButton("Continue") {
                // -1 marks a new drug rather than an edit, so c1_2 logs the add variant of the
                // screen view.
                viewModel.treatmentIndex.value = -1
                navController.navigate("TreatmentSelection")
            }
            // Save is offered only after at least one drug has been added.
            if (viewModel.treatmentList.value.isNotEmpty()) {
                PrimaryButton("Save", enabled = !saving.value) {
                    // Set before save is called, so a second tap during the save finds the button
                    // already disabled.
                    saving.value = true
                    viewModel.save { diagnostics, animalIds ->
                        activity.savedDiagnostics = diagnostics
                        // Both lists are kept on the activity because the "FinishActivity" step
                        // hands them back from there when the activity ends.
                        activity.savedAnimalIds = animalIds
                        // The event name goes in an ObjectRef; FinishAnimalAction logs it and
                        // moves on to "FinishActivity".
                        FinishAnimalAction(false, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = "AddTreatmentCompleted" },
                            "", "", navController).invoke()
                    }
                }
            }
        }
    }
}

/**
 * "TreatmentSelection": the drugs the farm has used, and Other; picking one fills the details form
 * with its last use (CheckOtherSelection, PopulateTreatmentFormAction) and opens it. Its $4 observer logs the screen view.
 */
@Composable
fun TreatmentSelectionComposible(navController: NavHostController, viewModel: AnimalTreatmentViewModel) {
    // Captured here because the three bm.q_2.g calls below take the composer explicitly.
    val composer = currentComposer
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is added while the screen shows and removed on dispose, or when the lifecycle
    // owner changes, so a left screen no longer logs views.
    DisposableEffect(lifecycleOwner) {
        val observer = `TreatmentSelectionComposableKt$TreatmentSelectionComposible$4$observer$1`.instance
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Remembered across recompositions and handed to LoadTreatmentNames; the list below shows only
    // groups whose id is in it, so no drug rows appear while it is empty.
    val names = remember { mutableStateOf<List<String>>(emptyList()) }
    bm.q_2.g(Unit, RefreshTreatments(viewModel, null), composer)
    bm.q_2.g(viewModel.groups.value, LoadTreatmentNames(names, viewModel, null), composer)
    bm.q_2.g(viewModel.selectedId.value, CheckOtherSelection(viewModel, null), composer)
    // The column scrolls as a whole; the horizontal padding is applied inside the scrolling area.
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        StepHeader("Select Drug") { navController.popBackStack() }
        // Filtering keeps the order of groups and drops any group whose id is not in names.
        for (group in viewModel.groups.value.filter { it.id in names.value }) {
            Text(group.name.orEmpty(), modifier = Modifier.fillMaxWidth().clickable {
                // selectedId is what CheckOtherSelection is given, and drug becomes the details
                // screen's title; both are set before navigating so the summary sees them.
                viewModel.selectedId.value = group.id.orEmpty()
                viewModel.drug.value = group.name.orEmpty()
                navController.navigate("AddTreatment")
            }.padding(vertical = 14.dp))
            Divider()
        }
    }
}

/**
 * "TreatmentDetails": the drug's details as fields (the summary's rows open it; the first commit's steps for them are
 * missing): dose, its unit, the number of doses and the hours between them, method, milk withholding with its unit,
 * milking frequency and extension, meat withholding, who administers it and the disease; Continue (ContinueButtonItem)
 * goes back to the summary.
 */
@Composable
fun TreatmentDetailsScreen(navController: NavHostController, viewModel: AnimalTreatmentViewModel) {
    // Two items: the whole form as one item, then the Continue button item.
    LazyColumn(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).padding(horizontal = 16.dp)) {
        item {
            // The title falls back to "Drug" when drug is empty, e.g. after a drug row on
            // AddAnimal has cleared it.
            StepHeader(viewModel.drug.value.ifEmpty { "Drug" }) { navController.popBackStack() }
            // The extra name field shows when the drug name contains "Other" in any case, so
            // "other spray" matches too.
            if (viewModel.drug.value.contains("Other", ignoreCase = true)) TextField("DRUG NAME", viewModel.otherDrugName)
            FormField("DISEASE/CONDITION", viewModel.diseaseCondition)
            Row {
                // Equal weights split each paired row into two halves of the same width.
                Column(Modifier.weight(1f)) { TextField("DOSE", viewModel.doseQuantity) }
                Column(Modifier.weight(1f)) { FormField("UNIT", viewModel.doseUnit) }
            }
            Row {
                Column(Modifier.weight(1f)) { TextField("NUMBER OF DOSES", viewModel.doseFrequency) }
                Column(Modifier.weight(1f)) { FormField("INTERVAL", viewModel.doseInterval) }
            }
            FormField("METHOD", viewModel.method)
            Row {
                Column(Modifier.weight(1f)) { TextField("MILK WITHHOLDING", viewModel.withholdingAmount) }
                Column(Modifier.weight(1f)) { FormField("UNIT", viewModel.withholdingUnit) }
            }
            Row {
                Column(Modifier.weight(1f)) { FormField("MILKING FREQUENCY", viewModel.withholdingDetail) }
                // withholdingDuration is the state behind the EXTEND 24 HRS field.
                Column(Modifier.weight(1f)) { FormField("EXTEND 24 HRS", viewModel.withholdingDuration) }
            }
            FormField("MEAT WITHHOLDING (DAYS)", viewModel.meatWithholding)
            // ADMINISTERED BY is the last field before the Continue item.
            FormField("ADMINISTERED BY", viewModel.administeredBy)
        }
        // The first commit's Continue of the dose step (delegate 0: a dose with its unit and method).
        @Suppress("UNCHECKED_CAST")
        item(content = ContinueButtonItem(Modifier, viewModel.doseQuantity, viewModel.doseUnit, viewModel.method, viewModel.doseInterval,
            viewModel, navController, 0) as @Composable LazyItemScope.() -> Unit)
    }
}

/**
 * A captioned single-line field for a plain String state.
 */
@Composable
private fun FormField(label: String, value: MutableState<String>) {
    Label(label)
    // Every keystroke writes straight into the view model's state, so other screens see the text
    // at once.
    OutlinedTextField(value = value.value, onValueChange = { value.value = it }, modifier = Modifier.fillMaxWidth().padding(end = 4.dp), singleLine = true)
}

/**
 * Takes a TextFieldValue state rather than a String; Material's TextField is not imported, so the
 * calls in this file resolve here.
 */
@Composable
private fun TextField(label: String, value: MutableState<TextFieldValue>) {
    Label(label)
    // Storing the whole TextFieldValue keeps the cursor and selection across recompositions.
    OutlinedTextField(value = value.value, onValueChange = { value.value = it }, modifier = Modifier.fillMaxWidth().padding(end = 4.dp), singleLine = true)
}
