/*
 * Three screens share one NonRvmState. The reason step writes the mob name and the reason into it.
 * The product screen reads and removes the product at selectedIndex, so that index must point into
 * the drug list before the screen opens. The save screen passes the model's saved diagnoses and
 * animal ids to the activity.
 */
package com.application.dairy.diary.nonrvm.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.diary.ui.AppButtonLayout
import app.diary.ui.AppButtonLayoutWithoutAlpha
import app.diary.ui.NonRvmNavScreens
import app.diary.ui.StepProgressIndicator
import com.application.dairy.diary.nonrvm.NonRvmActivity
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import viewmodel.NonRvmState

// The non-RVM steps around NonRvmStep2Screen (LambdaDispatcher kind 10's form, its navigation and the
// save), as the graph of AppUtils.showNonRvmStepReason registers them.

/** The first step ("nr_nav_step_reason"): the mob treated and the reason for use; Next opens the second step. */
@Composable
fun NonRvmStepReason(navController: NavHostController, viewModel: NonRvmState) {
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
        kotlinx.coroutines.h(Modifier, false, null, stringResource(R.string.add_non_rvm), stringResource(R.string.cancel), navController,
            false, false, {}, secondButtonTag = "AddNonRVMStep1Cancel", tag = "")
        StepProgressIndicator(true, false)
        Column(Modifier.padding(16.dp)) {
            // Only the mob name gates Next; the reason may be left empty.
            app.parked.e(label = "Mob name", maxLength = 50, singleLine = true, value = viewModel.mobName)
            app.parked.e(Modifier.padding(top = 16.dp), "Reason for use", 200, false, viewModel.reason)
            // The enabled flag and the click both check isNotBlank, so a name of only spaces such
            // as "   " keeps the flow on this step.
            AppButtonLayout(Modifier.padding(top = 40.dp), stringResource(R.string.next), viewModel.mobName.value.isNotBlank()) {
                if (viewModel.mobName.value.isNotBlank()) navController.navigate(NonRvmNavScreens.NonRvmStep2.route)
            }
        }
    }
}

/** A product of the second step (NonRvmNavScreens.NonRvmDrugDetails): its name, and its removal. */
@Composable
fun NonRvmDrugDetails(navController: NavHostController, viewModel: NonRvmState) {
    // getOrNull gives null when selectedIndex is outside the drug list, for example -1, and then
    // only the title bar is drawn.
    val product = viewModel.getUiState().drugList.getOrNull(viewModel.selectedIndex)
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
        // The title counts from one, so selectedIndex 0 reads "Product 1".
        kotlinx.coroutines.h(Modifier, true, stringResource(R.string.previous), "Product ${viewModel.selectedIndex + 1}",
            stringResource(R.string.cancel), navController, false, false, {})
        if (product != null) {
            // A product picked as "Other" shows its otherName instead.
            Text(if (product.name == "Other") product.otherName else product.name, Modifier.padding(16.dp), color = colorResource(R.color.grey_dark_text))
            // The removal uses selectedIndex before the screen is left.
            AppButtonLayoutWithoutAlpha("Remove this product", Modifier.padding(16.dp), colorResource(R.color.remove_border),
                colorResource(R.color.white_background), onClick = {
                    viewModel.removeDrug(viewModel.selectedIndex)
                    navController.popBackStack()
                })
        }
    }
}

/** After the save (DairyNavScreens.NonRvmSave): the activity answers MainActivity with what was stored. */
@Composable
fun NonRvmSave(activity: NonRvmActivity, viewModel: NonRvmState) {
    // LaunchedEffect(Unit) runs once when the screen enters composition, not on each
    // recomposition, so the result is set once with the lists as they stand then.
    LaunchedEffect(Unit) { activity.finishWithResult(viewModel.savedDiagnostics, viewModel.savedAnimalIds) }
}
