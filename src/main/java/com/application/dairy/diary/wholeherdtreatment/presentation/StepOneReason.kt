/*
 * Draws the two pages of a whole herd treatment: first the Group/Mob and the reason, then the
 * product details and the save. On the first page, a remembered TreatmentFormState holds the
 * choices and texts. SessionStateCollector fills it from the Canvas2 entry, and ScreenNameCopier
 * and ScreenTitleCopier run each time one of its two texts changes. Next writes the form into the
 * diary entry and navigates to nav_add_drug. The second page edits Canvas2's own states directly,
 * and its save callback returns the results to the calling activity. Small private composables
 * give both pages the same header, labels, radio rows and buttons.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation

import android.app.Activity
import android.content.Intent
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import com.application.dairy.diary.wholeherdtreatment.WholeHerdTreatmentActivity
import dorravik.TreatmentFormState
import kotlinx.coroutines.CoroutineScope
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import wholeherd.Canvas2

/**
 * The title sits on the left and Cancel on the right (SpaceBetween). The caller supplies Cancel's
 * action: step 1 finishes the activity and step 2 pops back.
 */
@Composable
private fun StepHeader(title: String, onCancel: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(title, fontWeight = FontWeight.Bold, fontSize = 22.sp, color = colorResource(R.color.heading))
        Text("Cancel", color = colorResource(R.color.blue_primary), modifier = Modifier.clickable(onClick = onCancel).padding(4.dp))
    }
}

/**
 * A small grey section label with space above it.
 */
@Composable
private fun Label(text: String) {
    Text(text, fontSize = 12.sp, color = colorResource(R.color.grey_dark_faint_text), modifier = Modifier.padding(top = 16.dp, bottom = 6.dp))
}

/**
 * A full-width blue button. Callers pass their own enabled rule.
 */
@Composable
private fun PrimaryButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.blue_primary), contentColor = Color.White),
    ) { Text(text) }
}

/**
 * The row and the radio button share one onClick, so tapping either the text or the button picks
 * the option.
 */
@Composable
private fun Choice(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label, modifier = Modifier.padding(top = 12.dp))
    }
}

/**
 * A single-line field that writes each edit straight back into the given state.
 */
@Composable
private fun Field(value: MutableState<TextFieldValue>, placeholder: String) {
    OutlinedTextField(value = value.value, onValueChange = { value.value = it }, modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
        placeholder = { Text(placeholder) }, singleLine = true)
}

/** A suspend lambda of the presentation files (a collector or copier) as LaunchedEffect's block. */
@Suppress("UNCHECKED_CAST")
private fun block(lambda: Any): suspend CoroutineScope.() -> Unit = lambda as suspend CoroutineScope.() -> Unit

/**
 * Step 1 of a whole herd treatment: the Group/Mob (one used in the last year, or New... with its name) and
 * the reason (one the farm gave before, or Other with its text). Next goes on once the form is valid
 * (TreatmentFormState.isValid).
 */
@Composable
fun StepReason(navController: NavHostController, viewModel: Canvas2, activity: WholeHerdTreatmentActivity) {
    // Kept for as long as this page stays composed. The effects below refill it from the view
    // model.
    val form = remember { TreatmentFormState() }
    val category = remember { mutableStateOf("") }
    val reason = remember { mutableStateOf("") }
    // The page counts as editing when the diagnosticsid or the sfid extra is present and not
    // empty. This only decides which lifecycle observer is added.
    val editing = !activity.intent.getStringExtra("diagnosticsid").isNullOrEmpty() || !activity.intent.getStringExtra("sfid").isNullOrEmpty()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, and onDispose removes the observer when the page leaves
    // composition or the owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer: LifecycleEventObserver = if (editing) `StepOneReasonKt$StepReason$1$observer$1`.INSTANCE else `StepOneReasonKt$StepReason$2$observer$1`.INSTANCE
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // The form starts from the entry (a change, or coming back from the details).
    LaunchedEffect(viewModel.recentTreatments.value) {
        // The collector runs inside this effect's own scope and finishes before the copies below,
        // so they read the form as it was filled.
        block(SessionStateCollector(viewModel, form, null))(this)
        // Copied into the remembered states that drive the radio selections. The reason choice is
        // kept in form.animal.
        category.value = form.category
        reason.value = form.animal
    }
    // Keyed on the text value, so each edit restarts the copier and cancels any run still going.
    LaunchedEffect(form.newText.value) { block(ScreenNameCopier(viewModel, form, null))(this) }
    LaunchedEffect(form.otherText.value) { block(ScreenTitleCopier(viewModel, form, null))(this) }
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        StepHeader("Whole Herd Treatment") { activity.finish() }
        Label("GROUP/MOB")
        Text("Group/Mobs that you\u2019ve used in the last year will be displayed in this list.  Tap New... to add a new Group /Mob.",
            color = colorResource(R.color.black_diary), modifier = Modifier.padding(vertical = 8.dp))
        // "New..." is always the last option, after the groups. Picking an option sets both the
        // local state and the form.
        for (group in viewModel.groups.value + "New...") {
            Choice(group, category.value == group) { category.value = group; form.category = group }
        }
        if (category.value == "New...") {
            @Suppress("UNCHECKED_CAST")
            Field(form.newText as MutableState<TextFieldValue>, "Group/Mob name")
        }
        Label("REASON")
        // distinct drops a repeated entry. Reasons [Lame, Other] give [Lame, Other] rather than
        // showing Other twice.
        for (option in (viewModel.reasons.value + "Other").distinct()) {
            Choice(option, reason.value == option) { reason.value = option; form.animal = option }
        }
        if (reason.value == "Other") {
            @Suppress("UNCHECKED_CAST")
            Field(form.otherText as MutableState<TextFieldValue>, "Reason")
        }
        // Next goes on only with a Group/Mob (a named one for New...) and a reason (a text for Other).
        PrimaryButton("Next", enabled = true) {
            // The button is always enabled. An invalid form makes the tap do nothing.
            if (!form.isValid()) return@PrimaryButton
            val entry = viewModel.getDiaryEntry()
            entry.category = form.category
            entry.animal = form.animal
            // The form's texts hold TextFieldValue objects, and only their plain text is stored on
            // the entry.
            entry.newText = (form.newText.value as TextFieldValue).text
            entry.other = (form.otherText.value as TextFieldValue).text
            navController.navigate("nav_add_drug")
        }
    }
}

/**
 * Step 2: the treatment of the Group/Mob: the product (one the farm gave a herd before fills in its details),
 * dose, method, number of doses and withholding periods; Save stores it and returns to MainActivity with
 * the diagnosis (DIAGNOSTICS) and the Group/Mob (ANIMAL_IDS).
 */
@Composable
fun StepTreatment(navController: NavHostController, viewModel: Canvas2, activity: WholeHerdTreatmentActivity) {
    // Set on the first tap and used in Save's enabled rule, so a second tap cannot save again
    // while the first save is running.
    val saving = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        StepHeader("Treatment Details") { navController.popBackStack() }
        Text(viewModel.groupName(), fontWeight = FontWeight.Bold)
        // drugName is used before productName, blanks are dropped and repeats are removed. Entries
        // "Ab", "Ab" and " " give one product, "Ab".
        val products = viewModel.recentTreatments.value.mapNotNull { it.drugName ?: it.productName }.filter { it.isNotBlank() }.distinct()
        if (products.isNotEmpty()) Label("PRODUCTS USED BEFORE")
        for (product in products) Choice(product, viewModel.drug.value == product) { viewModel.selectDrug(product) }
        // Each label is paired with the state it edits. The labels carry the current units, so a
        // dose unit of "ml" shows "DOSE (ml)".
        for ((label, state) in listOf(
            "PRODUCT" to viewModel.drug, "DOSE (${viewModel.doseUnit.value})" to viewModel.dose, "METHOD" to viewModel.method,
            "NUMBER OF DOSES" to viewModel.numberOfDoses, "MILK WITHHOLDING (${viewModel.milkWithholdingUnit.value})" to viewModel.milkWithholding,
            "MEAT WITHHOLDING (Days)" to viewModel.meatWithholding, "ADMINISTERED BY" to viewModel.administeredBy,
        )) {
            Label(label)
            OutlinedTextField(value = state.value, onValueChange = { state.value = it }, modifier = Modifier.fillMaxWidth(), singleLine = true)
        }
        // Saving needs a product, a dose and a whole number of doses. "2" passes, while "2.5" and
        // "" fail.
        val filled = viewModel.drug.value.isNotBlank() && viewModel.dose.value.isNotBlank() && viewModel.numberOfDoses.value.toIntOrNull() != null
        PrimaryButton("Save", enabled = filled && !saving.value) {
            saving.value = true
            // The callback gets the diagnoses and the groups, puts them in the result as
            // DIAGNOSTICS and ANIMAL_IDS, and only then finishes the activity.
            viewModel.save { diagnostics, groups ->
                activity.setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra("DIAGNOSTICS", diagnostics).putStringArrayListExtra("ANIMAL_IDS", groups))
                activity.finish()
            }
        }
    }
}
