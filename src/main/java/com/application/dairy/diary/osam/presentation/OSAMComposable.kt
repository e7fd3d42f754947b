/*
 * Shows one sick and diseased record from viewModel.osamEntries. The disease and the observed date
 * come from the first entry, then each entry gets a row naming the cow with its affected areas and
 * outcome. Three lifecycle observers are registered: the second is built with the loading flag,
 * the view model and the three ids, and the third with the event holder. With an empty list, only
 * the Back link and the heading appear.
 */
package com.application.dairy.diary.osam.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * The sick and diseased record of Reports (reports_osam_animal_treatment): its disease, the date observed,
 * and each cow with its quarters and outcome. It reloads the record each time it is resumed.
 */
@Composable
fun OSAMComposable(navController: NavController, viewModel: TreatmentViewModel, diagnosticsId: String?, animalId: String?,
                   externalGuid: String?, hideNav: Boolean) {
    val loading = remember { mutableStateOf(false) }
    val event = remember { mutableStateOf<Lifecycle.Event?>(null) }
    ObserveLifecycle(`OSAMComposableKt$OSAMComposable$2$observer$1`.INSTANCE)
    // remember without keys builds this observer once, so it keeps the ids from the first
    // composition; new diagnosticsId, animalId or externalGuid values on a later recomposition do
    // not reach it.
    ObserveLifecycle(remember { `OSAMComposableKt$OSAMComposable$3$observer$1`(loading, viewModel, diagnosticsId, animalId, externalGuid) })
    ObserveLifecycle(remember { `OSAMComposableKt$OSAMComposable$4$observer$1`(event) })
    // Reading the state's value here makes the screen recompose whenever the entries are replaced.
    val entries = viewModel.osamEntries.value
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        Text("Back", color = colorResource(R.color.blue_primary), modifier = Modifier.clickable { navController.popBackStack() }.padding(vertical = 12.dp))
        Text("Sick & Diseased", fontWeight = FontWeight.Bold, fontSize = 22.sp, color = colorResource(R.color.heading))
        // Leaves the column early when there are no entries, so none of the labels below are
        // drawn.
        val first = entries.firstOrNull() ?: return@Column
        OsamLabel("DISEASE/CONDITION")
        Text(first.diseaseCondition.orEmpty())
        OsamLabel("DATE OBSERVED")
        Text(observedDate(first.observedDate))
        OsamLabel("ANIMALS")
        for (cow in entries) {
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                // An empty animalId counts as missing, so the row falls back to the birth id, and
                // shows "Birth ID " alone when that is null too.
                Text(if (cow.animalId.isNullOrEmpty()) "Birth ID " + cow.birthId.orEmpty() else "Animal ID " + cow.animalId, fontWeight = FontWeight.Bold)
                // Quarters are stored separated by semicolons: "LF;RH" with outcome "Sick" gives
                // "LF, RH · Sick". Empty parts are dropped first, so a missing outcome shows just
                // "LF, RH" with no dangling separator.
                Text(listOf(cow.areasAffected.orEmpty().replace(";", ", "), cow.outcome.orEmpty()).filter { it.isNotEmpty() }.joinToString(" · "),
                    fontSize = 13.sp, color = colorResource(R.color.grey_dark_text))
            }
            Divider()
        }
    }
}

/** The stored observed date-time ("yyyy-MM-dd'T'HH:mm:ss.SSSZ") as "dd/MM/yyyy". */
private fun observedDate(value: String?): String =
    runCatching { SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).parse(value!!)!!) }
        .getOrDefault(value.orEmpty())
