package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import app.dairy.util.DairyUtils
import components.MainViewModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * A non-RVM treatment's page (reports_nonrvm, NavRouteContent 5): the mob, its products, start, notes and
 * timeline, with Start Use while the products are not in use yet and End Use while they are, and Edit. Its
 * observers: $4 logs the screen view, $5 reloads the record on each resume, $6 keeps the latest lifecycle event.
 */
@Composable
fun NonRvmComposible(navController: NavController, viewModel: TreatmentViewModel, diagnosticsId: String?, animalId: String?,
                     externalGuid: String?, hideNav: Boolean) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    val loading = remember { mutableStateOf(false) }
    DisposableEffect(lifecycleOwner) {
        val analytics = `NonRvmComposableKt$NonRvmComposible$4$observer$1`.INSTANCE
        val reload = `NonRvmComposableKt$NonRvmComposible$5$observer$1`(loading, viewModel, diagnosticsId, animalId, externalGuid)
        @Suppress("UNCHECKED_CAST")
        val events = `NonRvmComposableKt$NonRvmComposible$6$observer$1`(lifecycleEvent as androidx.compose.runtime.MutableState<Any?>)
        lifecycleOwner.lifecycle.addObserver(analytics)
        lifecycleOwner.lifecycle.addObserver(reload)
        lifecycleOwner.lifecycle.addObserver(events)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(analytics)
            lifecycleOwner.lifecycle.removeObserver(reload)
            lifecycleOwner.lifecycle.removeObserver(events)
        }
    }
    val treatments = viewModel.treatmentList.value
    val first = treatments.firstOrNull()
    val mob = first?.mobName ?: first?.animalId ?: animalId.orEmpty()
    Column(Modifier.fillMaxSize().background(colorResource(R.color.greybackground)).verticalScroll(rememberScrollState())) {
        Column(Modifier.fillMaxWidth().background(colorResource(R.color.green_dairy)).padding(16.dp)) {
            Text("Non-RVM Treatment", color = colorResource(R.color.white_all))
            Text(mob, color = colorResource(R.color.white_all), fontSize = 24.sp, fontWeight = FontWeight.Bold)
            Text(first?.status.orEmpty(), color = colorResource(R.color.white_all))
            // Edit opens NonRvmActivity on the record's stored treatments (TreatmentNavigationLambda mode 0).
            val records = viewModel.treatmentRecords.value
            if (records.isNotEmpty()) {
                Text("Edit", Modifier.clickable {
                    viewModel.selectedRecords.value = records
                    TreatmentNavigationLambda(0, context, viewModel).invoke()
                }.padding(top = 8.dp), color = colorResource(R.color.white_all), fontWeight = FontWeight.Bold)
            }
        }
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            treatments.forEachIndexed { index, treatment ->
                Text("Product ${index + 1}", color = colorResource(R.color.grey_dark_faint_text))
                Text((if (treatment.drugName == "Other") treatment.otherDrugDetail else treatment.drugName).orEmpty(),
                    Modifier.padding(bottom = 12.dp), color = colorResource(R.color.grey_dark_text))
            }
            if (first != null) {
                Text("Timeline", Modifier.padding(top = 8.dp), fontWeight = FontWeight.Bold, color = colorResource(R.color.heading))
                Text("Start Treatment " + DairyUtils.formatIsoDateLong(first.startDate), color = colorResource(R.color.grey_dark_text))
                val used = first.useDate?.takeIf { it.isNotEmpty() }?.let { DairyUtils.formatIsoDateLong(it) + " " + DairyUtils.formatTime(DairyUtils.toMillis(it)) }
                if (first.status == "Completed") {
                    Text("Treatment Completed " + used.orEmpty(), color = colorResource(R.color.grey_dark_text))
                } else if (used != null) {
                    Text("First Used $used", color = colorResource(R.color.grey_dark_text))
                }
                if (!first.notes.isNullOrEmpty()) {
                    Text("NOTES", Modifier.padding(top = 12.dp), color = colorResource(R.color.grey_dark_faint_text))
                    Text(first.notes.orEmpty(), color = colorResource(R.color.grey_dark_text))
                }
                // The mob travels in the route with #, & and / swapped for words.
                val id = mob.replace("#", "hashEdData").replace("&", "amperSand").replace("/", "sLaSh")
                if (first.status == "Treating" && first.useDate.isNullOrEmpty()) {
                    MainViewModel(Modifier.padding(top = 24.dp), "Start Use", onClick = { navController.navigate("Start_For_use/$id/") })
                } else if (first.status == "Treating") {
                    MainViewModel(Modifier.padding(top = 24.dp), "End Use",
                        onClick = NavigateTreatmentAction(false, viewModel, first.notes, navController as NavHostController, mob))
                }
            }
        }
    }
}
