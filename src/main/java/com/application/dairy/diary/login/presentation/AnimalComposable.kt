/*
 * Shows an animal's treatment and records its return to the vat. AnimalTreatmentComposible adds
 * two lifecycle observers for as long as its keys hold and loads the treatments through
 * TreatmentListLoader. It then takes the status, doses and dose counts from the view model to
 * choose which action buttons appear. Every action leaves by a route built from the encoded animal
 * id. ReturntoVatComposablej loads the animal, collects a date and a time of day, and saves them
 * as one combined value before popping back. doseTime formats the stored timestamps on both pages.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.animaltreatment.presentation.dose.TreatmentButton
import com.application.dairy.diary.animaltreatment.presentation.dose.TreatmentChoices
import com.application.dairy.diary.animaltreatment.presentation.dose.TreatmentDateField
import com.application.dairy.diary.animaltreatment.presentation.dose.TreatmentDrugs
import com.application.dairy.diary.animaltreatment.presentation.dose.TreatmentHeader
import com.application.dairy.diary.animaltreatment.presentation.dose.TreatmentLabel
import com.application.dairy.diary.animaltreatment.presentation.dose.LoadAnimal
import com.application.dairy.diary.animaltreatment.presentation.dose.doseOrdinal
import com.application.dairy.diary.animaltreatment.presentation.dose.holdsAnimal
import com.application.dairy.diary.animaltreatment.presentation.dose.today
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import treatment.TreatmentRecord

/**
 * reports_animal_treatment: the treatment of the diagnosis [diagnosticsId] (or of the animal [animalId]):
 * the animal, its status, the drugs with the doses given, and what comes next: the next dose, completing
 * the treatment once all doses are given, another outcome, or, while withholding, the return to vat.
 */
@Composable
fun AnimalTreatmentComposible(navController: NavHostController, viewModel: TreatmentViewModel, diagnosticsId: String?, animalId: String?) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // This effect is keyed on the lifecycle owner, so it is disposed and run again when the owner
    // changes.
    DisposableEffect(lifecycleOwner, effect = DisposableEffectFactory(lifecycleOwner, 0))
    // The page loads on each resume ($5 observer), and keeps the lifecycle's last event ($6 observer).
    val loading = remember { mutableStateOf(false) }
    // The list starts empty. The load observer and TreatmentListLoader both get this same state.
    val doseTimes = remember { mutableStateOf<Any?>(emptyList<Any>()) }
    val lifecycleEvent = remember { mutableStateOf<Any?>(null) }
    // The effect is keyed on the owner and both ids. A new animal or diagnosis removes the old
    // observers and registers fresh ones that hold the new ids.
    DisposableEffect(lifecycleOwner, diagnosticsId, animalId) {
        val observers = listOf(
            `AnimalComposableKt$AnimalTreatmentComposible$5$observer$1`(loading, viewModel, diagnosticsId, animalId, null, doseTimes),
            `AnimalComposableKt$AnimalTreatmentComposible$6$observer$1`(lifecycleEvent),
        )
        observers.forEach { lifecycleOwner.lifecycle.addObserver(it) }
        // Removing the observers on dispose stops an earlier key's observers from still firing on
        // this lifecycle.
        onDispose { observers.forEach { lifecycleOwner.lifecycle.removeObserver(it) } }
    }
    // Once loaded: whether the treatment came from MINDA Live, the estimated return to vat, the dose times and the
    // (drug, id) pairs of the page (TreatmentListLoader).
    val mindaLive = remember { mutableStateOf<Any?>(false) }
    bm.q_2.g(viewModel.treatments.value, TreatmentListLoader(viewModel, mindaLive, diagnosticsId, animalId, doseTimes, null), currentComposer)
    val group = viewModel.treatmentGroup.value
    val records = viewModel.treatments.value.map { it.sObject as TreatmentRecord }
    // The first record supplies the status, the notes and the vat dates shown below.
    val first = records.firstOrNull()
    // The id is the first non-empty of animalId and birthId, then the animalId argument, and ""
    // when that is null too.
    val animal = listOf(first?.animalId, first?.birthId).firstOrNull { !it.isNullOrEmpty() } ?: animalId.orEmpty()
    // The id travels in the routes with #, & and / written as words.
    val routeId = animal.replace("#", "hashEdData").replace("&", "amperSand").replace("/", "sLaSh")
    val status = first?.status.orEmpty()
    // doseCount and given drive the "x of y given" line and the choice between the next-dose and
    // complete buttons.
    val doseCount = viewModel.doseGroups().size
    val given = viewModel.doseIndex
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        Text("Animal ID $animal", fontWeight = FontWeight.Bold, fontSize = 22.sp, color = colorResource(R.color.heading),
            modifier = Modifier.padding(vertical = 12.dp))
        // With no treatment group loaded, only the animal heading shows: no status, doses or
        // buttons.
        if (group == null) return@Column
        Text(status, fontWeight = FontWeight.Bold, color = colorResource(if (status == "Treating") R.color.overdue_red else R.color.green_dairy))
        TreatmentDrugs(viewModel)
        TreatmentLabel("DOSES")
        // Doses from every group are merged, repeats with the same administered time are kept
        // once, and the rest are sorted by the time's text.
        val doses = group.groups.flatMap { it.second }.distinctBy { it.dateAdministered }.sortedBy { it.dateAdministered }
        doses.forEachIndexed { index, dose ->
            Text("${doseOrdinal(index + 1)} Dose · " + doseTime(dose.dateAdministered) +
                (if (dose.administeredBy.isNullOrEmpty()) "" else " · ${dose.administeredBy}"), fontSize = 14.sp)
        }
        // For example, 3 dose groups with doseIndex 1 reads "1 of 3 given".
        Text("$given of $doseCount given", fontSize = 13.sp, color = colorResource(R.color.grey_dark_text))
        val end = viewModel.estimatedRtvDate.value
        // A returned animal shows its recorded return date, and a withholding one shows the
        // estimated date. Other statuses show neither.
        if (status == "Withholding" || status == "Returned") {
            TreatmentLabel(if (status == "Returned") "RETURNED TO VAT" else "ESTIMATED RETURN TO VAT")
            Text(if (status == "Returned") doseTime(first?.returnedToVatDate) else doseTime(first?.estimatedReturnToVatDate), fontWeight = FontWeight.Bold)
        }
        // Only "Treating" and "Withholding" get buttons, so any other status leaves the page
        // without actions.
        when (status) {
            "Treating" -> {
                // With 3 doses and 2 given, the next-dose button appears for the 3rd dose. Once
                // given reaches the count, Complete appears instead, and it is enabled only when
                // an estimated return-to-vat date is set.
                if (given < doseCount) {
                    TreatmentButton("Give ${doseOrdinal(given + 1)} Dose") { navController.navigate("GIVE_DOSE/{animalid}/".replace("{animalid}", routeId)) }
                } else {
                    // Completing saves the status "Withholding" (NavigateTreatmentAction variant 0).
                    TreatmentButton("Complete Treatment", enabled = end != null, onClick = NavigateTreatmentAction(viewModel, false, first?.notes, navController, routeId))
                }
                TreatmentButton("Other Outcome", onClick = OtherOutcomeAction(navController, animal, 0))
            }
            "Withholding" -> {
                TreatmentButton("Return to Vat", onClick = TreatmentActionLambda(viewModel, navController, routeId))
                TreatmentButton("Other Outcome", onClick = OtherOutcomeAction(navController, animal, 0))
            }
        }
    }
}

/** A stored date-time as the app shows it (dd/MM/yyyy h:mm a, local time); "" when there is none. */
private fun doseTime(iso: String?): String = if (iso.isNullOrEmpty()) "" else runCatching {
    // The text is parsed to milliseconds and shown in the device's zone. If parsing or formatting
    // throws, the raw string is shown.
    SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.ENGLISH).format(Date(app.dairy.util.DairyUtils.parseIsoDateTimeMillis(iso)))
}.getOrDefault(iso)

/**
 * RETURN_TO_VAT: the withholding cow goes back to the vat on a date and time of day; the treatments are
 * saved with returnState's status ("Returned") and the page shows it.
 */
@Composable
fun ReturntoVatComposablej(navController: NavController, viewModel: TreatmentViewModel, animalId: String?) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // This effect is also keyed on the lifecycle owner, with variant 2 for this page.
    DisposableEffect(lifecycleOwner, effect = DisposableEffectFactory(lifecycleOwner, 2))
    LoadAnimal(viewModel, animalId)
    // The date starts as today() and the time as "Morning".
    val date = remember { mutableStateOf(today()) }
    val time = remember { mutableStateOf("Morning") }
    val saving = remember { mutableStateOf(false) }
    viewModel.treatmentGroup.value
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        TreatmentHeader("Return to Vat") { navController.popBackStack() }
        Text("Animal ID ${animalId.orEmpty()}", fontWeight = FontWeight.Bold)
        TreatmentDrugs(viewModel)
        TreatmentDateField(viewModel, date)
        TreatmentLabel("TIME")
        TreatmentChoices(listOf("Morning", "Midday", "Evening"), time)
        // Save stays disabled while a save is pending or when holdsAnimal fails for this animal.
        TreatmentButton("Save", enabled = !saving.value && holdsAnimal(viewModel, animalId)) {
            // saving is set before the call and never cleared here, so one tap sends one save. The
            // page pops back when returnToVat runs its callback.
            saving.value = true
            viewModel.returnToVat(app.dairy.util.DairyUtils.combineDateAndTime(date.value, time.value)) { navController.popBackStack() }
        }
    }
}
