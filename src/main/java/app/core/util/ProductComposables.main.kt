package app.core.util

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import app.compose.support.ComposeUtils
import app.dairy.tasks.TreatmentViewModel
import app.sync.VatRecord
import com.application.dairy.diary.monthlyhyginecheck.MHCActivity
import com.application.dairy.diary.monthlyhyginecheck.model.Questions
import com.application.dairy.diary.monthlyhyginecheck.presentation.DriedOffCheckCoroutine
import com.application.dairy.diary.montlynumber.presentation.Last18MonthsSemantics
import com.application.dairy.diary.montlynumber.presentation.PerformChecksSemantics
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import launching.CoroutineLauncher
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import records.MpcRecordInfo

/**
 * The members of ProductComposables that the built app calls (the pieces ProductComposables.kt … .9.kt, out of
 * the build, hold the rest): the monthly hygiene check's overview and month summary in Reports.
 */
object ProductComposables {

    /**
     * The hygiene check's overview (Reports, reports_diary_mhc_overview): "Perform checks" for this month, and the
     * last 18 months with their checks done; a month opens its summary (reports_mhc_summary/{label}).
     */
    @Composable
    fun mhcOverviewScreen(navController: NavController, viewModel: TreatmentViewModel) {
        val now = Calendar.getInstance()
        val period = SimpleDateFormat("yyyyMM01", Locale.US)
        LaunchedEffect(viewModel.selectedIndex.value) { viewModel.loadHygieneMonth(period.format(now.time)) }
        fun open(month: Calendar) {
            viewModel.selectedDate.value = period.format(month.time)
            navController.navigate("reports_mhc_summary/{label}".replace("{label}", SimpleDateFormat("MMMM").format(month.time)))
        }
        Column(Modifier.fillMaxSize().background(ComposeUtils.getThemeColor(R.color.white_background))
            .verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text("Monthly Hygiene Check", style = MaterialTheme.typography.titleLarge)
            Button({ open(now) }, Modifier.fillMaxWidth().padding(vertical = 12.dp).semantics(properties = PerformChecksSemantics)) { Text("Perform checks") }
            Text("Last 18 months", Modifier.semantics(properties = Last18MonthsSemantics), fontWeight = FontWeight.SemiBold)
            val pages = viewModel.sObjectRecords.value.map { it.sObject as MpcRecordInfo }
            for (back in 0 until 18) {
                val month = (now.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -back) }
                val page = pages.firstOrNull { it.mpcId.orEmpty().endsWith("_" + period.format(month.time)) }
                Row(Modifier.fillMaxWidth().clickable { open(month) }.padding(vertical = 10.dp)) {
                    Text(SimpleDateFormat("MMMM yyyy").format(month.time), Modifier.weight(1f))
                    Text(page?.monthlyStatus?.replace('_', ' ') ?: "Not started", color = ComposeUtils.getThemeColor(R.color.grey_dark_text))
                }
                HorizontalDivider()
            }
        }
    }

    /**
     * The month summary of the hygiene check (reports_mhc_summary/{label}, [month] the month's name; the month is
     * the view model's selectedDate, else this one): "Loading data..." until the month is read, then its checks done
     * out of 21 and each check of assets/questions.json with its state; a check opens MHCActivity, and the month is
     * read again on coming back.
     */
    @Composable
    fun monthSummaryScreen(navControllerDairy: NavController, mainViewModel: TreatmentViewModel, month: String) {
        val context = LocalContext.current
        val questions = remember { Gson().fromJson(context.assets.open("questions.json").reader().readText(), Questions::class.java) }
        val period = mainViewModel.selectedDate.value.ifEmpty { SimpleDateFormat("yyyyMM01", Locale.US).format(Calendar.getInstance().time) }
            .take(6) + "01"
        val driedOff = remember { mutableStateOf(false) }
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        DisposableEffect(lifecycle, period) {
            val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) mainViewModel.loadHygieneMonth(period) }
            lifecycle.addObserver(observer)
            onDispose { lifecycle.removeObserver(observer) }
        }
        LaunchedEffect(mainViewModel.sObjectRecords.value) {
            @Suppress("UNCHECKED_CAST")
            CoroutineLauncher.launch(this, null, 0, DriedOffCheckCoroutine(driedOff, mainViewModel, null) as suspend CoroutineScope.() -> Unit, 3)
        }
        val farm = mainViewModel.farmList.value.getOrNull(mainViewModel.selectedIndex.value)
        Column(Modifier.fillMaxSize().background(ComposeUtils.getThemeColor(R.color.greybackground)).verticalScroll(rememberScrollState())) {
            if (!mainViewModel.loadState.value || farm == null) {
                Text("Loading data...", Modifier.fillMaxWidth().padding(14.dp, 24.dp), fontWeight = FontWeight.SemiBold)
                return@Column
            }
            Text("$month ${period.take(4)}", Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
            if (driedOff.value) Text("The farm was dried off this month.", Modifier.padding(horizontal = 16.dp))
            showCheckCounts(mainViewModel, false)
            val entries = mainViewModel.items.value.map { it.sObject as VatRecord }
            for (check in questions.monthConfig.orEmpty()) {
                val own = entries.filter { it.name.orEmpty().startsWith("${farm.farmId}_${period}_${check.type}") }
                val state = when {
                    own.isEmpty() -> "Not started"
                    own.all { it.status == "COMPLETE" || it.status == "COMPLETE_WITH_ISSUES" } -> own.first().status!!.replace('_', ' ')
                    else -> "INCOMPLETE"
                }
                Row(Modifier.fillMaxWidth().background(ComposeUtils.getThemeColor(R.color.white_background)).clickable {
                    context.startActivity(Intent(context, MHCActivity::class.java)
                        .putExtra(MHCActivity.FARM_ID, farm.farmId).putExtra(MHCActivity.ASPIRE_ID, farm.aspireId)
                        .putExtra(MHCActivity.PERIOD, period).putExtra(MHCActivity.MONTH, "$month ${period.take(4)}")
                        .putExtra(MHCActivity.TYPE, check.type))
                }.padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(check.title.orEmpty(), Modifier.weight(1f))
                    Text(state, color = ComposeUtils.getThemeColor(if (state == "INCOMPLETE") R.color.overdue_red else R.color.grey_dark_text))
                }
                HorizontalDivider()
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun showCheckCounts(viewModel: TreatmentViewModel, isDonor: Boolean) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ComposeUtils.getThemeColor(R.color.white_background))
                .padding(top = 16.dp, bottom = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Every item must hold a VatRecord. Any other sObject throws ClassCastException from
            // these casts.
            val state = viewModel.items.value
            var completedCount = state.count { item ->
                val vatRecord = item.sObject as VatRecord
                vatRecord.status == "COMPLETE" || vatRecord.status == "COMPLETE_WITH_ISSUES"
            }

            val hasVatTypes = state.filter { item ->
                (item.sObject as VatRecord).name?.contains("_VAT_") == true
            }

            if (hasVatTypes.isNotEmpty()) {
                val completeVatTypes = state.filter { item ->
                    val vatRecord = item.sObject as VatRecord
                    (vatRecord.status == "COMPLETE" || vatRecord.status == "COMPLETE_WITH_ISSUES") &&
                            vatRecord.name?.contains("_VAT_") == true
                }
                // Completed records whose name contains _VAT_ are removed first, then re-added as
                // at most one. For example, 6 complete with 3 of 4 vat records complete gives 6 -
                // 3 = 3. With all 4 complete it would be 7 - 4 + 1 = 4.
                completedCount -= completeVatTypes.size

                // All vat checks together count as a single completed check.
                if (hasVatTypes.all { (it.sObject as VatRecord).status == "COMPLETE" || (it.sObject as VatRecord).status == "COMPLETE_WITH_ISSUES" }) {
                    completedCount += 1
                }
            }

            // completedCount is not capped at this total.
            val totalChecks = if (isDonor) 22 else 21
            Text(
                text = "$completedCount/$totalChecks",
                modifier = Modifier.semantics { testTagsAsResourceId = true },
                color = ComposeUtils.getThemeColor(R.color.grey_dark_text),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.headlineLarge
            )
            Text(
                text = "Checks in progress",
                modifier = Modifier.semantics { testTagsAsResourceId = true },
                color = ComposeUtils.getThemeColor(R.color.grey_dark_text),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
