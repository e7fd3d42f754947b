/*
 * Lists and reports a farm's land applications. LandApplicationList maps a Recordings option to an
 * LA type through landTypeOfOption and reloads that type through the view model. A tapped row
 * navigates to reports_laagrichemical with that application's GUID. LandApplicationReport reads
 * that one application from the local database and shows its paddocks, the area they cover and its
 * products. Both screens format dates with applicationDay and multiply a rate by
 * calculateAreaCovered to get the total applied.
 */
package com.application.dairy.diary.landapplication.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import app.land.AllaLix
import kotlinx.coroutines.Dispatchers
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** The LA type (LA_RECORD_TYPE) that each Recordings option 4-7 lists: agrichemical, effluent, fertiliser, feed. */
fun landTypeOfOption(option: Int): Int = when (option) { 4 -> 1; 5 -> 4; 6 -> 3; else -> 2 }

/** An application's date as the lists show it, such as "16 Dec 2026". */
fun applicationDay(application: AllaLix): String {
    // The date is read from sortOrder. A null value becomes "", neither pattern parses it, and an
    // empty text is returned.
    val stored = application.agrichemicalApplication.sortOrder.orEmpty()
    // The full date-time is tried first, read as UTC from the first 19 characters, so fractions
    // and a zone suffix are cut off. For example "2026-12-16T09:30:00.000Z" parses as 09:30 UTC on
    // 16 Dec 2026. A plain date is tried next, from the first 10 characters.
    val parsed = runCatching {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(stored.take(19))
    }.getOrNull() ?: runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(stored.take(10)) }.getOrNull()
    // If neither pattern parses, the stored text is shown as it is, so an odd value still appears
    // instead of a blank.
    return parsed?.let { SimpleDateFormat("dd MMM yyyy", Locale.US).format(it) } ?: stored
}

/**
 * Recordings options 4-7: the picked farm's land applications of the option's type, newest first, read again
 * after each sync; each row (date, products, paddocks) opens the application's report (reports_laagrichemical).
 */
@Composable
fun LandApplicationList(viewModel: TreatmentViewModel, navController: NavController, option: Int) {
    // The effect is keyed on the option, the sync flag and the selected farm, so a change to any
    // of them reloads the list. While a sync runs nothing loads. The load happens when syncing
    // turns false and the effect restarts.
    LaunchedEffect(option, viewModel.syncing.value, viewModel.selectedIndex.value) {
        if (!viewModel.syncing.value) viewModel.loadLandApplications(landTypeOfOption(option))
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // "No records" shows whenever the current list is empty, whatever the reason.
        if (viewModel.landApplications.value.isEmpty()) Text("No records", Modifier.padding(16.dp), color = colorResource(R.color.grey_dark_text))
        for (application in viewModel.landApplications.value) {
            Column(Modifier.fillMaxWidth().clickable {
                // The GUID is passed as a query argument, and a null GUID becomes an empty
                // argument.
                navController.navigate("reports_laagrichemical?LA_EXTERNAL_GUID__C=${application.agrichemicalApplication.externalGuid.orEmpty()}")
            }.padding(16.dp)) {
                Text(applicationDay(application), fontWeight = FontWeight.Bold)
                // Products and paddocks are pairs whose second part carries the name. A null name
                // leaves an empty slot in the comma-joined line.
                Text(application.products.joinToString(", ") { it.second.name.orEmpty() })
                Text(application.paddocks.joinToString(", ") { it.second.name.orEmpty() }, color = colorResource(R.color.grey_dark_text))
            }
            Divider()
        }
    }
}

/**
 * reports_laagrichemical: the application with [guid] (its External_GUID__c) of the picked farm: type, date, the
 * paddocks with their areas and the hectares covered, and each product with its rate and the total applied.
 */
@Composable
fun LandApplicationReport(viewModel: TreatmentViewModel, guid: String) {
    // The value stays null until the query returns, and the early return below keeps the page
    // blank until then.
    val application = remember { mutableStateOf<AllaLix?>(null) }
    LaunchedEffect(guid) {
        // getOrNull gives null when selectedIndex is outside the farm list, so the effect stops
        // and the page stays blank.
        val farm = viewModel.farmList.value.getOrNull(viewModel.selectedIndex.value)?.aspireId ?: return@LaunchedEffect
        // The query runs on the IO dispatcher. It gets the farm's user-access entry, or an empty
        // one when the map has none for that farm.
        application.value = viewModel.getDataFromLocalDB.runAllaLixEntryQuery(Dispatchers.IO, guid, farm, viewModel.userAccessMap.value[farm].orEmpty())
    }
    val la = application.value ?: return
    // The area is computed once per composition and reused for every product's total.
    val area = la.calculateAreaCovered()
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(la.agrichemicalApplication.label.orEmpty(), fontWeight = FontWeight.Bold, fontSize = 18.sp, color = colorResource(R.color.green_dairy))
        Text("Date Applied: ${applicationDay(la)}", Modifier.padding(top = 8.dp))
        Text("Paddocks", fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 16.dp))
        for ((_, paddock) in la.paddocks) {
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                Text(paddock.name.orEmpty(), Modifier.weight(1f))
                Text("${paddock.area.orEmpty()} ha")
            }
        }
        Text("Area covered: ${"%.2f".format(area)} ha")
        Text("Products", fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 16.dp))
        for ((line, product) in la.products) {
            // The product line's own unit is used first. The product's unit is the fallback when
            // the line's unit is null or empty.
            val unit = line.unit.orEmpty().ifEmpty { product.unit.orEmpty() }
            Text(product.name.orEmpty(), Modifier.padding(top = 4.dp))
            // Only a line with an amount and no rate takes the amount branch. A line with a rate,
            // or with neither value, shows the rate and total.
            if (line.rate.isNullOrEmpty() && !line.amountApplied.isNullOrEmpty()) {
                // A product given by an amount (a total, or an effluent's time, depth or runs) rather than a rate.
                Text("${line.recordingMethod.orEmpty().ifEmpty { "Amount" }}: ${line.amountApplied} $unit", color = colorResource(R.color.grey_dark_text))
            } else {
                Text("Rate Applied: ${line.rate.orEmpty()} $unit/ha", color = colorResource(R.color.grey_dark_text))
                // Total equals area times rate: 12.5 ha at 40 kg/ha gives "500.00 kg". A rate that
                // is not a number counts as 0 and shows 0.00.
                Text("Total applied: ${"%.2f".format(area * (line.rate?.toDoubleOrNull() ?: 0.0))} $unit", color = colorResource(R.color.grey_dark_text))
            }
        }
    }
}
