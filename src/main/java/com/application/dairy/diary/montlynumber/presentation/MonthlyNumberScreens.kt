package com.application.dairy.diary.montlynumber.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import java.util.Calendar
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The months of a season, June to May. */
val seasonMonths = listOf("June", "July", "August", "September", "October", "November", "December",
    "January", "February", "March", "April", "May")

/** The structures and animal types of a month, each with the MNActivity screen (its route) that records it. */
private val structureItems = listOf("1. Feed Pad" to "mn_feed_pad", "2. Stand-off Pad" to "mn_stand_off_pad",
    "3. Housing (Wintering Barn)" to "mn_wintering_barn")
private val animalItems = listOf("4. Mixed Aged Cows" to "nav_mixed_aged_cows", "5. Replacement Heifers" to "mn_stock_class",
    "6. Replacement Calves" to "mn_calves", "7. Breeding Bulls" to "mn_breeding_bulls")

/** The summary's on-resume observer (LifecycleObserverEffect): the seasons' labels, or "Submitted". */
fun createSummaryObserver(
    seasons: MutableState<Any?>, current: MutableState<Any?>, previous: MutableState<Any?>, viewModel: TreatmentViewModel,
): LifecycleEventObserver = MNSummaryObserver(seasons, current, previous, viewModel)

/**
 * Monthly numbers in Reports (its record type 9): the picked farm's current and previous season, read again on each
 * resume; a season open to record opens its overview (mn_overview).
 */
@Composable
fun MonthlyNumberSummary(navController: NavController, viewModel: TreatmentViewModel) {
    val seasons = remember { mutableStateOf<Any?>(null) }
    val current = remember { mutableStateOf<Any?>("") }
    val previous = remember { mutableStateOf<Any?>("") }
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner, viewModel.selectedIndex.value, viewModel.farmList.value, effect = LifecycleObserverEffect(owner, viewModel, seasons, current, previous))
    Column(Modifier.fillMaxSize()) {
        Text("Monthly Numbers", Modifier.padding(12.dp), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h6)
        for ((season, state) in listOf(1 to current, 2 to previous)) {
            val label = state.value as String
            val open = label.isNotEmpty() && label != "Submitted"
            Column(Modifier.fillMaxWidth().clickable(enabled = open) {
                viewModel.navSeason = season
                navController.navigate("mn_overview")
            }.padding(12.dp)) {
                Text(if (season == 1) "Current season" else "Previous season", color = colorResource(R.color.grey_dark_text))
                Text(if (open) "Season ${label.substringAfterLast('-')}" else label, fontWeight = FontWeight.Bold,
                    color = colorResource(if (open) R.color.green_dairy else R.color.grey_dark_text))
            }
            Divider(Modifier.semantics(properties = DividerSemantics))
        }
    }
}

/**
 * A season's monthly numbers (mn_overview; the season picked in the summary, 1 current or 2 previous): for the
 * current month (May of a previous season) its structures and animals with their numbers, each opening MNActivity
 * at its screen. Left again when the season is no longer open (MNOverviewObserver); read again on each resume.
 */
@Composable
fun MonthlyNumberSeasonOverview(navController: NavController, viewModel: TreatmentViewModel) {
    val season = viewModel.navSeason as? Int ?: 1
    val label = remember { mutableStateOf<Any?>("") }
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner) {
        val observer = MNOverviewObserver(season, label, navController, viewModel)
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    val text = label.value as String
    val years = text.substringAfterLast('-').split('/').map { it.toIntOrNull() ?: 0 }
    val monthIndex = if (season == 1) (Calendar.getInstance().get(Calendar.MONTH) + 12 - Calendar.JUNE) % 12 else 11
    val month = seasonMonths[monthIndex]
    val state by owner.lifecycle.currentStateFlow.collectAsState()
    LaunchedEffect(text, state) {
        if (text.isNotEmpty() && state == Lifecycle.State.RESUMED) viewModel.loadMonthlyNumber(text, month, season)
    }
    LazyColumn(Modifier.fillMaxSize(), content = MonthlyNumberLazyColumn(years.getOrElse(0) { 0 }, years.getOrElse(1) { 0 },
        structureItems, viewModel, month, monthIndex, animalItems))
}

/** The season overview's heading: the season's years. */
@Composable
fun MonthlyNumberHeader(startYear: Int, endYear: Int) {
    Text("Monthly Numbers $startYear/$endYear", Modifier.padding(12.dp), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h6)
}
