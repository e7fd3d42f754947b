package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import app.treatment.TreatmentScreens
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The tabs of the animal treatment list (their tabState["at"] values), by the statuses runAnimalTreatmentListQuery lists. */
private val animalTreatmentTabs = listOf("atTreating" to "Treating", "atWithhold" to "Withholding", "atCompleted" to "Completed")

/**
 * The animal treatment list of Recordings: the treatments of the picked farm under the tab of
 * tabState["at"], reloaded on each resume (for [isDrench] the withholding treatment types, else
 * "General") and when it is shown or its tab changes.
 */
@Composable
fun AnimalTreatmentListComposable(viewModel: TreatmentViewModel, navController: NavHostController, isDrench: Boolean) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = `AnimalTreatmentListComposableKt$AnimalTreatmentListComposable$2$observer$1`(isDrench, viewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val menuOpen = remember { mutableStateOf(false) }
    val tab = viewModel.tabState.value["at"] ?: animalTreatmentTabs[0].first
    val lists = viewModel.animalTreatmentLists.value
    // Also loaded when the list is shown and when its tab, the farm or the record type (dropdown 0 or 2) changes.
    LaunchedEffect(tab, viewModel.selectedIndex.value, isDrench) {
        viewModel.loadTreatmentsByType(if (isDrench) "('Drench','Dry Cow Treatment','Vaccine','WHT')" else "General")
    }
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
        TreatmentScreens.ListTabs(viewModel, "at", animalTreatmentTabs, tab)
        if (lists.all { it.second.isEmpty() }) {
            Text("No animal treatments", modifier = Modifier.fillMaxWidth().padding(24.dp), textAlign = TextAlign.Center,
                color = colorResource(R.color.grey_dark_text))
        } else {
            LazyColumn(Modifier.fillMaxSize()) {
                items(lists.size) { index -> TreatmentListItem(0, lists, 0, viewModel, navController, menuOpen)(this, index) }
            }
        }
    }
}
