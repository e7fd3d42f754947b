package app.treatment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import app.dairy.util.DairyUtils
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

object TreatmentScreens {
    /** A Recordings list's tabs ([tabs]: key and name), [selected] marked; a tab tapped becomes tabState[[list]]. */
    @JvmStatic
    @Composable
    fun ListTabs(viewModel: TreatmentViewModel, list: String, tabs: List<Pair<String, String>>, selected: String) {
        Row(Modifier.fillMaxWidth()) {
            for ((key, name) in tabs) {
                Text(name, Modifier.weight(1f).clickable {
                    viewModel.tabState.value = (viewModel.tabState.value + (list to key)).toMutableMap()
                }.padding(vertical = 12.dp), textAlign = TextAlign.Center,
                    fontWeight = if (key == selected) FontWeight.Bold else FontWeight.Normal,
                    color = colorResource(if (key == selected) R.color.green_dairy else R.color.grey_dark_text))
            }
        }
    }

    /** The tabs of the non-RVM list: their tabState["nrvm"] keys (the Diary's section opens the first) and names. */
    private val tabs = listOf("nonRvmCurrent" to "Current", "nonRvmCompleted" to "Completed")

    /**
     * The non-RVM list of Recordings (record type 3): the farm's non-RVM treatments in use (Treating) or
     * completed, a pager of the two (its pages are ActionListContent kind 1, which keeps tabState["nrvm"]).
     */
    @OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class)
    @JvmStatic
    @Composable
    fun NonRvmTreatmentsScreen(navController: NavController, viewModel: TreatmentViewModel) {
        val tab = viewModel.tabState.value["nrvm"] ?: tabs[0].first
        // One load gives both tabs (not keyed on the tab: a load ending before the pager's scroll to the tapped tab would
        // recompose with the tab that the page still shown writes back, and the tap would be lost).
        LaunchedEffect(viewModel.selectedIndex.value) { viewModel.loadNonRvmTreatments() }
        val pagerState = com.google.accompanist.pager.rememberPagerState(if (tab == "nonRvmCompleted") 1 else 0)
        LaunchedEffect(tab) { pagerState.scrollToPage(if (tab == "nonRvmCompleted") 1 else 0) }
        // A record per diagnosis, by status.
        fun records(status: String) = viewModel.nonRvmTreatments.value.filter { it.status == status }
            .groupBy { it.diagnosticsId ?: it.externalGuid }
        val current = records("Treating")
        val completed = records("Completed")
        Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
            ListTabs(viewModel, "nrvm", tabs, tab)
            com.google.accompanist.pager.HorizontalPager(count = tabs.size, state = pagerState,
                verticalAlignment = androidx.compose.ui.Alignment.Top) { page ->
                com.application.dairy.diary.allalix.presentation.ActionListContent(pagerState, viewModel, current, navController,
                    completed, 1).invoke(this, page, currentComposer, 0)
            }
        }
    }

    /**
     * A page of the non-RVM list ([page] 0 Current, 1 Completed): [records], a record's treatments by its diagnosis,
     * one row each with the mob, the products and the start; a row opens the record's page.
     */
    @JvmStatic
    @Composable
    fun NonRvmTreatmentsPage(page: Int, navController: NavController, viewModel: TreatmentViewModel, records: Map<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val rows = records.values.toList() as List<List<treatment.TreatmentRecord>>
        Column(Modifier.fillMaxSize()) {
            if (rows.isEmpty()) {
                Text("No non-RVM treatments", Modifier.fillMaxWidth().padding(24.dp), textAlign = TextAlign.Center,
                    color = colorResource(R.color.grey_dark_text))
            }
            LazyColumn(Modifier.fillMaxSize()) {
                items(rows) { record ->
                    val first = record[0]
                    Column(Modifier.fillMaxWidth().clickable {
                        com.application.dairy.diary.login.presentation.TreatmentNavigationLambda(1, first, navController).invoke()
                    }.padding(16.dp)) {
                        Text((first.mobName ?: first.animalId).orEmpty(), fontWeight = FontWeight.Bold, color = colorResource(R.color.grey_dark_text))
                        Text(record.joinToString(", ") { (if (it.drugName == "Other") it.otherDrugDetail else it.drugName).orEmpty() },
                            color = colorResource(R.color.grey_dark_text))
                        Text("Started " + DairyUtils.formatIsoDateLong(first.startDate), color = colorResource(R.color.grey_dark_faint_text))
                    }
                    Divider()
                }
            }
        }
    }
}
