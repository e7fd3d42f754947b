/*
 * Composes a scrolling page for a herd treatment. It shows a heading, then the first record's mob
 * name (or the animal id) and its reason, then each record's drug, dose, withholding periods,
 * start date and status. A DisposableEffect registers three lifecycle observers, and the first of
 * them receives the resumed flag, view model, ids and the items state. Records are read from
 * viewModel.treatmentRecords, and each entry's sObject is cast to TreatmentRecord.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dairy.tasks.TreatmentViewModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import treatment.TreatmentRecord

/**
 * The page of a whole herd treatment (reports_wht): its Group/Mob and reason and, per product, the dose,
 * doses, withholding periods, start and status; read from the store on each resume.
 */
@Composable
fun WHTComposible(viewModel: TreatmentViewModel, diagnosticsId: String?, animalId: String?, externalGuid: String?) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Only the third observer receives this state, and only the first receives resumed.
    val lifecycleEvent = remember { mutableStateOf<Any?>(null) }
    val resumed = remember { mutableStateOf(false) }
    // The treatments' dose times (WithholdingCalculator.expandTreatments), kept by the reload and TreatmentPairMapper.
    val items = remember { mutableStateOf<Any?>(emptyList<Any?>()) }
    // Keyed on the lifecycle owner, so a new owner first disposes the old registrations and then
    // adds fresh observers; no observer stays attached to a replaced lifecycle.
    DisposableEffect(lifecycleOwner) {
        // $4 reads the herd treatment again on each resume (LoadAnimalsJob, then the diagnosis's treatments).
        val reload = `WHTComposableKt$WHTComposible$4$observer$1`(resumed, viewModel, diagnosticsId, externalGuid, animalId, items)
        val analytics = `WHTComposableKt$WHTComposible$5$observer$1`.INSTANCE
        val events = `WHTComposableKt$WHTComposible$6$observer$1`(lifecycleEvent)
        lifecycleOwner.lifecycle.addObserver(reload)
        lifecycleOwner.lifecycle.addObserver(analytics)
        lifecycleOwner.lifecycle.addObserver(events)
        // Removal mirrors the three additions, so each observer registered above is detached when
        // the effect leaves composition or its key changes.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(reload)
            lifecycleOwner.lifecycle.removeObserver(analytics)
            lifecycleOwner.lifecycle.removeObserver(events)
        }
    }
    // The treatments arrived: their dose times, and each one as a group to pick (TreatmentPairMapper).
    bm.q_2.g(viewModel.treatmentRecords.value, TreatmentPairMapper(items, viewModel, null), currentComposer)
    // Any entry whose sObject is not a TreatmentRecord throws ClassCastException here, during
    // composition.
    val records = viewModel.treatmentRecords.value.map { it.sObject as TreatmentRecord }
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text("Whole Herd Treatment", fontWeight = FontWeight.Bold, fontSize = 22.sp, color = colorResource(R.color.heading))
        // With no records, the mob and reason lines are skipped, and only the title shows.
        records.firstOrNull()?.let { first ->
            Text(first.mobName ?: animalId.orEmpty(), Modifier.padding(top = 12.dp).semantics(properties = IdentifierSemantics), fontWeight = FontWeight.Bold)
            // The free text is used only when reasonForUse equals "Other" exactly and
            // otherReasonForUse is non-null. For example, "Other" with null free text shows
            // "Reason: Other", and a null reasonForUse shows "Reason: ".
            Text("Reason: " + (first.otherReasonForUse?.takeIf { first.reasonForUse == "Other" } ?: first.reasonForUse.orEmpty()))
        }
        for (record in records) {
            // A divider comes before every record, including the first, so it also separates the
            // header from the list.
            Divider(Modifier.padding(vertical = 8.dp))
            Text(record.drugName.orEmpty(), fontWeight = FontWeight.Bold)
            Text("${record.amountPerDose} ${record.amountType} · ${record.method} · ${record.count} dose(s)")
            Text("Milk withholding ${record.repeatCount} ${record.unitLabel} · meat withholding ${record.meatWithholdingPeriod} days")
            // take(10) keeps at most the first ten characters of the start date, and a null date
            // shows just "Started ".
            Text("Started " + record.startDate.orEmpty().take(10), Modifier.semantics(properties = TimelineLabelSemantics))
            // Matching is case-sensitive. Any other status, including null, gets EmptySemantics.
            val status = when (record.status) { "Treating" -> TreatingSemantics; "Withholding" -> WithholdingSemantics; "Returned" -> ReturnedSemantics; else -> EmptySemantics }
            Text("${record.recordTypeName} · ${record.status}", Modifier.semantics(properties = status), color = colorResource(R.color.grey_dark_text))
        }
    }
}
