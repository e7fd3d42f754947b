@file:OptIn(ExperimentalMaterialApi::class)

package com.application.dairy.diary.osam.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import app.treatment.TreatmentScreens
import app.dairy.util.DairyUtils
import app.diary.actions.ActionLambda
import kotlin.math.roundToInt
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import sobject.SObjectRecord
import treatment.TreatmentRecord

/** The cow's id as the sick list and the outcome screen show it. */
internal fun cowLabel(cow: TreatmentRecord): String =
    if (cow.animalId.isNullOrEmpty()) "Birth ID " + cow.birthId.orEmpty() else "Animal ID " + cow.animalId

/**
 * Recordings' sick and diseased list (type 1): Current, the cows whose outcome is still Sick, and Completed. A
 * current cow swiped left offers Add Treatment (ActionLambda kind 5) and Record outcome (kind 6); a tap opens its
 * record (reports_osam_animal_treatment).
 */
@Composable
fun SickAndDiseasedList(navController: NavHostController, viewModel: TreatmentViewModel) {
    val tab = viewModel.tabState.value["osam"] ?: "sickCurrent"
    LaunchedEffect(tab, viewModel.selectedIndex.value) { viewModel.loadSickTreatments() }
    val current = tab != "sickCompleted"
    val records = viewModel.sickTreatments.value.filter { ((it.sObject as TreatmentRecord).outcome == "Sick") == current }
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
        TreatmentScreens.ListTabs(viewModel, "osam", listOf("sickCurrent" to "Current", "sickCompleted" to "Completed"), tab)
        LazyColumn(Modifier.fillMaxSize()) {
            items(records) { SickCowRow(it, current, viewModel, navController) }
        }
    }
}

@Composable
private fun SickCowRow(record: SObjectRecord, current: Boolean, viewModel: TreatmentViewModel, navController: NavHostController) {
    val cow = record.sObject as TreatmentRecord
    val swipe = rememberSwipeableState(0)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val half = with(LocalDensity.current) { (LocalConfiguration.current.screenWidthDp.dp / 2).toPx() }
    Box(Modifier.fillMaxWidth().swipeable(swipe, if (current) mapOf(0f to 0, -half to 1) else mapOf(0f to 0),
        Orientation.Horizontal, thresholds = { _, _ -> FractionalThreshold(0.3f) })) {
        if (current) Row(Modifier.matchParentSize()) {
            Spacer(Modifier.weight(1f))
            SwipeAction("Add Treatment", R.color.blue_primary, ActionLambda(scope, viewModel, record, context, swipe, 5))
            SwipeAction("Record outcome", R.color.green_dairy, ActionLambda(scope, viewModel, record, navController, swipe, 6))
        }
        Column(Modifier.offset { IntOffset(swipe.offset.value.roundToInt(), 0) }.fillMaxWidth()
            .background(colorResource(R.color.white_background))
            .clickable { navController.navigate("reports_osam_animal_treatment?diagnosticsid=" + cow.diagnosticsId.orEmpty()) }
            .padding(16.dp)) {
            Text(cowLabel(cow), fontWeight = FontWeight.Bold, color = colorResource(R.color.grey_dark_text))
            // The quarters by their initials: "Left Front;Right Back" is "LF, RB".
            val quarters = cow.areasAffected.orEmpty().split(";").filter { it.isNotBlank() }
                .joinToString(", ") { area -> area.split(" ").joinToString("") { it.take(1) } }
            Text(cow.diseaseCondition.orEmpty() + if (quarters.isEmpty()) "" else " - $quarters", color = colorResource(R.color.grey_dark_text))
            Text(if (current) "Observed " + DairyUtils.formatIsoDateLong(cow.observedDate.orEmpty())
                else cow.outcome.orEmpty() + " " + DairyUtils.formatIsoDateLong(cow.outcomeDate.orEmpty()),
                color = colorResource(R.color.grey_dark_faint_text))
        }
    }
    Divider()
}

@Composable
private fun RowScope.SwipeAction(text: String, color: Int, onClick: () -> Unit) {
    Box(Modifier.weight(0.5f).fillMaxHeight().background(colorResource(color)).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        Text(text, color = colorResource(R.color.white_all), textAlign = TextAlign.Center)
    }
}
