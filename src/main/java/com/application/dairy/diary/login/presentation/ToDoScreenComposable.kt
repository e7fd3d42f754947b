package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * The Diary tab: the to-do dashboard of the picked farm, read from the local store when the tab
 * opens, again after each sync and when another farm is picked; with nothing due, the empty state.
 * Each start is reported as the "Todoscreen" screen_view.
 */
@Composable
fun ToDoScreenComposable(viewModel: TreatmentViewModel, navController: NavController) {
    // The lifecycle owner keys the disposable effect, so a new owner disposes the old effect and
    // builds a fresh one.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, effect = DisposableEffectFactory(lifecycleOwner, 4))
    // A change to either key restarts this block; for example, syncing going from true to false
    // triggers a reload.
    LaunchedEffect(viewModel.syncing.value, viewModel.selectedIndex.value) {
        // While a sync is running nothing loads; the sync finishing changes the key and runs this
        // again.
        if (!viewModel.syncing.value) viewModel.loadTreatmentsFromHomePage()
    }
    val nothingDue = viewModel.todoSections.value.all { it.animalEarTagNoAndNames.isEmpty() } &&
        viewModel.todoList.value.orEmpty().values.all { it.isEmpty() }
    if (nothingDue) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 48.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("Nothing to do", fontWeight = FontWeight.Bold, fontSize = 18.sp, color = colorResource(R.color.green_dairy))
            Text(
                "No treatments, returns to vat, sick animals or FEP actions are due on this farm.",
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                color = colorResource(R.color.grey_dark_text),
                modifier = Modifier.padding(top = 8.dp),
            )
        }
    } else {
        // The state itself is passed rather than its value.
        TreatmentListPanel(viewModel.todoList, viewModel, navController)
    }
}
