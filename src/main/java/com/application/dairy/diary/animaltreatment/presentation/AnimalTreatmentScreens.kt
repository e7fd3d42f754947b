package com.application.dairy.diary.animaltreatment.presentation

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
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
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
import app.dialog.animalAlreadyAddedDialog
import app.dialog.duplicateAnimalDialog
import app.sync.AnimalItem
import app.sync.AnimalTreatmentViewModel
import com.application.dairy.diary.animaltreatment.AnimalTreatmentActivity
import dialogs.MessageDialog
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
    Row(Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(title, fontWeight = FontWeight.Bold, fontSize = 22.sp, color = colorResource(R.color.heading))
        Text("Cancel", color = colorResource(R.color.blue_primary), modifier = Modifier.clickable(onClick = onCancel).padding(4.dp))
    }
}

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
    Text(text, fontSize = 12.sp, color = colorResource(R.color.grey_dark_faint_text), modifier = Modifier.padding(top = 16.dp, bottom = 6.dp))
}

/**
 * "AddAnimal": the cows of the treatment with their legs, Add Cow / Add Another Cow, the drugs added
 * with their details, and Continue to pick a drug, or Save once one is added (then FinishAnimalAction
 * logs AddTreatmentCompleted and goes to "FinishActivity").
 */
@Composable
fun AddAnimalScreen(navController: NavHostController, viewModel: AnimalTreatmentViewModel, activity: AnimalTreatmentActivity) {
    val animals = viewModel.animalList.value
    val saving = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        StepHeader("Animal Treatment") { activity.finish() }
        Label("ANIMALS")
        animals.forEachIndexed { index, animal ->
            Column(Modifier.fillMaxWidth().clickable {
                viewModel.editIndex.value = index
                navController.navigate("AddCow")
            }.padding(vertical = 8.dp)) {
                Text(animal.idLabel.value + " " + animal.animalId.value.text, fontWeight = FontWeight.Bold)
                if (animal.siblings.isNotEmpty()) {
                    Text(animal.siblings.sorted().joinToString(", ") { legLabels[it] }, fontSize = 13.sp, color = colorResource(R.color.grey_dark_text))
                }
            }
            Divider()
        }
        val addCow = if (animals.isEmpty()) e0.h1_2.I0(Modifier, false, AddCowSemantics.INSTANCE) else Modifier
        PrimaryButton(if (animals.isEmpty()) "Add Cow +" else "Add Another Cow +", modifier = addCow) {
            viewModel.editIndex.value = -1
            navController.navigate("AddCow")
        }
        for (drug in viewModel.treatmentList.value) {
            Label("DRUG")
            Text(drug.drugName.orEmpty(), fontWeight = FontWeight.Bold)
            Text("${drug.amountPerDose} ${drug.amountType} · ${drug.method} · milk withholding ${drug.repeatCount} ${drug.unitLabel}",
                fontSize = 13.sp, color = colorResource(R.color.grey_dark_text))
        }
        if (animals.isNotEmpty()) {
            if (viewModel.treatmentList.value.isEmpty()) {
                PrimaryButton("Continue") { navController.navigate("TreatmentSelection") }
            } else {
                PrimaryButton("Save", enabled = !saving.value) {
                    saving.value = true
                    viewModel.save { diagnostics, animalIds ->
                        activity.savedDiagnostics = diagnostics
                        activity.savedAnimalIds = animalIds
                        FinishAnimalAction(false, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = "AddTreatmentCompleted" },
                            "", "", navController).invoke()
                    }
                }
            }
        }
    }
}

/**
 * "AddCow": the cow's Animal ID, or the three parts of its Birth ID, and its affected legs. Continue
 * submits it (SubmitAnimalAction), which refuses a cow already added.
 */
@Composable
fun AddCowScreen(navController: NavHostController, viewModel: AnimalTreatmentViewModel) {
    val editIndex = viewModel.editIndex.value
    val selectedAnimal = remember {
        val animal = AnimalItem()
        viewModel.animalList.value.getOrNull(editIndex)?.let { existing ->
            animal.defaultId.value = existing.defaultId.value
            animal.birthPart1.value = existing.birthPart1.value
            animal.birthPart2.value = existing.birthPart2.value
            animal.birthPart3.value = existing.birthPart3.value
            animal.idLabel.value = existing.idLabel.value
            animal.tags.value = existing.tags.value
        }
        viewModel.selectedAnimals.value = viewModel.animalList.value.getOrNull(editIndex)?.siblings.orEmpty()
        mutableStateOf(animal)
    }
    val saving = remember { mutableStateOf(false) }
    val duplicateFound = remember { mutableStateOf(false) }
    val animal = selectedAnimal.value
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        StepHeader(if (editIndex < 0) "Add Cow" else "Edit Cow") { navController.popBackStack() }
        Label("IDENTIFIER")
        Row {
            for (label in listOf("Animal ID", "Birth ID")) {
                Row(Modifier.weight(1f).clickable { animal.idLabel.value = label }) {
                    RadioButton(selected = animal.idLabel.value == label, onClick = { animal.idLabel.value = label })
                    Text(label, modifier = Modifier.padding(top = 12.dp))
                }
            }
        }
        if (animal.idLabel.value == "Animal ID") {
            IdField(animal.defaultId, "Animal ID", Modifier.fillMaxWidth().semantics(properties = AnimalIdSemantics))
        } else {
            Row(Modifier.semantics(properties = BirthIdSemantics)) {
                IdField(animal.birthPart1, "YYYY", Modifier.weight(1f))
                IdField(animal.birthPart2, "NN", Modifier.weight(1f))
                IdField(animal.birthPart3, "NNNN", Modifier.weight(1f))
            }
        }
        Label("AREA AFFECTED (OPTIONAL)")
        for (row in 0 until 2) {
            Row {
                for (index in row * 2 until row * 2 + 2) {
                    val selected = viewModel.selectedAnimals.value.contains(index)
                    OutlinedButton(
                        onClick = {
                            val legs = viewModel.selectedAnimals.value
                            viewModel.selectedAnimals.value = if (selected) legs - index else legs + index
                        },
                        modifier = Modifier.weight(1f).padding(2.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            backgroundColor = if (selected) colorResource(R.color.blue_primary) else Color.Transparent,
                            contentColor = if (selected) Color.White else colorResource(R.color.treatment_status_label),
                        ),
                    ) { Text(legLabels[index]) }
                }
            }
        }
        val filled = animal.defaultId.value.text.isNotBlank() || animal.birthPart3.value.text.isNotBlank()
        PrimaryButton("Continue", enabled = filled) {
            // The Animal ID field is kept only while Animal ID is picked, as SubmitAnimalAction reads the parts first.
            if (animal.idLabel.value == "Animal ID") {
                for (part in listOf(animal.birthPart1, animal.birthPart2, animal.birthPart3)) part.value = TextFieldValue("")
            }
            SubmitAnimalAction(saving, selectedAnimal, viewModel, duplicateFound, navController, if (editIndex < 0) 0 else 1).invoke()
        }
    }
    if (duplicateFound.value) {
        MessageDialog({ duplicateFound.value = false }, { duplicateFound.value = false }, duplicateAnimalDialog, animalAlreadyAddedDialog)
    }
}

@Composable
private fun IdField(value: MutableState<TextFieldValue>, placeholder: String, modifier: Modifier) {
    OutlinedTextField(value = value.value, onValueChange = { value.value = it }, modifier = modifier.padding(2.dp),
        placeholder = { Text(placeholder) }, singleLine = true)
}

/**
 * "TreatmentSelection": the drugs the farm has used, and Other; picking one fills the details form
 * with its last use (CheckOtherSelection) and opens it. Its $4 observer logs the screen view.
 */
@Composable
fun TreatmentSelectionComposible(navController: NavHostController, viewModel: AnimalTreatmentViewModel) {
    val composer = currentComposer
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = `TreatmentSelectionComposableKt$TreatmentSelectionComposible$4$observer$1`.instance
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val names = remember { mutableStateOf<List<String>>(emptyList()) }
    bm.q_2.g(Unit, RefreshTreatments(viewModel, null), composer)
    bm.q_2.g(viewModel.groups.value, LoadTreatmentNames(names, viewModel, null), composer)
    bm.q_2.g(viewModel.selectedId.value, CheckOtherSelection(viewModel, null), composer)
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        StepHeader("Select Drug") { navController.popBackStack() }
        for (group in viewModel.groups.value.filter { it.id in names.value }) {
            Text(group.name.orEmpty(), modifier = Modifier.fillMaxWidth().clickable {
                viewModel.selectedId.value = group.id.orEmpty()
                viewModel.selectedLabel.value = if (group.id == "other") "" else group.name.orEmpty()
                navController.navigate("AddTreatment")
            }.padding(vertical = 14.dp))
            Divider()
        }
    }
}

/** "AddTreatment": the drug's details (dose, method, doses, withholding); Add Drug puts it on the treatment. */
@Composable
fun AddTreatmentScreen(navController: NavHostController, viewModel: AnimalTreatmentViewModel) {
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        StepHeader("Add Treatment") { navController.popBackStack() }
        FormField("DRUG", viewModel.selectedLabel)
        FormField("DISEASE/CONDITION", viewModel.disease)
        Row {
            Column(Modifier.weight(1f)) { FormField("DOSE", viewModel.dose) }
            Column(Modifier.weight(1f)) { FormField("UNIT", viewModel.doseUnit) }
        }
        FormField("METHOD", viewModel.method)
        Row {
            Column(Modifier.weight(1f)) { FormField("NUMBER OF DOSES", viewModel.numberOfDoses) }
            Column(Modifier.weight(1f)) { FormField("INTERVAL", viewModel.interval) }
        }
        Row {
            Column(Modifier.weight(1f)) { FormField("MILK WITHHOLDING", viewModel.milkWithholding) }
            Column(Modifier.weight(1f)) { FormField("UNIT", viewModel.milkWithholdingUnit) }
        }
        FormField("MEAT WITHHOLDING (DAYS)", viewModel.meatWithholding)
        FormField("ADMINISTERED BY", viewModel.administeredBy)
        val filled = listOf(viewModel.selectedLabel, viewModel.dose, viewModel.method, viewModel.milkWithholding).all { it.value.isNotBlank() }
        PrimaryButton("Add Drug", enabled = filled) {
            viewModel.addTreatment()
            navController.popBackStack("AddAnimal", false)
        }
    }
}

@Composable
private fun FormField(label: String, value: MutableState<String>) {
    Label(label)
    OutlinedTextField(value = value.value, onValueChange = { value.value = it }, modifier = Modifier.fillMaxWidth().padding(end = 4.dp), singleLine = true)
}
