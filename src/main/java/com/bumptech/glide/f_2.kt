package com.bumptech.glide

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.dairy.tasks.TreatmentViewModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import prefs.PreferenceUtils

/** The members of the minifier's merged class f_2 that the app calls. */
object f_2 {
    /** The crash reporter's step that renames a session's ANR file to [name] in the same folder. */
    @JvmStatic
    fun D0(file: java.io.File, name: String): Boolean = file.renameTo(java.io.File(file.parentFile, name))

    /**
     * compose-ui-viewbinding's forEachFragmentContainerView: every FragmentContainerView under [root] goes into
     * [views], so that the binding's fragments are removed with it.
     */
    @JvmStatic
    fun O(root: android.view.ViewGroup, views: MutableList<Any?>) {
        if (root is androidx.fragment.app.FragmentContainerView) views.add(root)
        for (i in 0 until root.childCount) (root.getChildAt(i) as? android.view.ViewGroup)?.let { O(it, views) }
    }

    /**
     * A library composable of content, modifier and callback that the merged restart lambda x_2 restarts (kind 4); it
     * is not identified here: this stand-in lays [content] out in a Box of [modifier].
     */
    @JvmStatic
    fun a(content: oq.f_2, modifier: Modifier, onChange: oq.c_2, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
        screens.Screens.content(modifier, content, composer, changed, default)
    }

    /**
     * The start use page of a non-RVM treatment (FarmActivityItemContent 16, Start_For_use/{animalid}/):
     * when its products were first used for the mob [activTreatId], no earlier than the treatment's start;
     * Start Use saves it (TreatmentViewModel.saveStartUse) and goes back to the record's page.
     */
    @Composable
    @JvmStatic
    fun u(navController: NavController, viewModel: TreatmentViewModel, activTreatId: String?) {
        val context = androidx.compose.ui.platform.LocalContext.current
        // Its observer logs the screen view on each start.
        val lifecycleOwner = androidx.compose.ui.platform.LocalLifecycleOwner.current
        androidx.compose.runtime.DisposableEffect(lifecycleOwner) {
            val observer = com.application.dairy.diary.wholeherdtreatment.presentation.`StartForuseComposableKt$StartForuseComposable$1$observer$1`.INSTANCE
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        val start = java.util.Calendar.getInstance()
        val treatments = viewModel.treatmentList.value
        if (treatments.isNotEmpty() && app.dairy.util.DairyUtils.toMillis(treatments[0].startTime ?: "") > 0) {
            start.timeInMillis = app.dairy.util.DairyUtils.toMillis(treatments[0].startTime ?: "")
        }
        val today = java.util.Calendar.getInstance()
        val useDate = androidx.compose.runtime.remember {
            androidx.compose.runtime.mutableStateOf("%02d/%02d/%d".format(today.get(5), today.get(2) + 1, today.get(1)))
        }
        val amPm = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(if (today.get(11) < 12) "AM" else "PM") }
        val picker = android.app.DatePickerDialog(context, R.style.Dialogs, { _, year, month, day ->
            useDate.value = "%02d/%02d/%d".format(day, month + 1, year)
        }, today.get(1), today.get(2), today.get(5))
        Column(Modifier.background(colorResource(R.color.white_background)).padding(16.dp).fillMaxSize()) {
            Text("Cancel", Modifier.padding(start = 2.dp, bottom = 16.dp).clickable { navController.popBackStack() },
                color = colorResource(R.color.blue_primary))
            Text("Start Use", Modifier.padding(start = 2.dp, bottom = 16.dp), color = colorResource(R.color.heading),
                fontWeight = FontWeight.W900, fontSize = 20.sp)
            Text("When was this product first used for ${app.dairy.util.DairyUtils.displayText(activTreatId)}?",
                Modifier.padding(start = 2.dp, top = 16.dp, bottom = 16.dp), color = colorResource(R.color.heading))
            app.parked.k_2.f(Modifier.padding(top = 16.dp, bottom = 8.dp), "START DATE", useDate.value, "DD/MM/YYYY") {
                picker.datePicker.minDate = start.timeInMillis
                picker.show()
            }
            pickers.MonthlyNumberSectionItem(Modifier.padding(top = 16.dp), "", farms.MilkingPeriods.twiceDaily,
                if (amPm.value == "AM") 0 else 1, onSelected = { amPm.value = it })
            components.MainViewModel(Modifier.padding(top = 36.dp), "Start Use", onClick = {
                viewModel.saveStartUse(useDate.value, amPm.value)
                navController.popBackStack()
            })
        }
    }

    /** Modifier.padding(horizontal, vertical); a set bit 1 or 2 of [defaults] leaves that one at 0. */
    @JvmStatic
    fun v0(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(
            horizontal = if (defaults and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (defaults and 2 != 0) 0.dp else vertical.dp,
        )

    /** Modifier.offset(offset): the content moved by the pixels that [offset] gives. */
    @JvmStatic
    fun p0(modifier: Modifier, offset: androidx.compose.ui.unit.Density.() -> androidx.compose.ui.unit.IntOffset): Modifier =
        modifier.offset(offset)

    // Custom products
    /** Modifier.padding(start, top, end, bottom); a set bit 1, 2, 4 or 8 of [defaults] leaves that one at 0. */
    @JvmStatic
    fun x0(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            start = if (defaults and 1 != 0) 0.dp else start.dp,
            top = if (defaults and 2 != 0) 0.dp else top.dp,
            end = if (defaults and 4 != 0) 0.dp else end.dp,
            bottom = if (defaults and 8 != 0) 0.dp else bottom.dp,
        )

    /** Modifier.padding(all). */
    @JvmStatic
    fun t0(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** Modifier.padding(horizontal, vertical). */
    @JvmStatic
    fun u0(modifier: Modifier, horizontal: Int, vertical: Int): Modifier = modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** Modifier.padding(horizontal, vertical) of [horizontal] and [vertical] dp. */
    @JvmStatic
    fun u0(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    // Land application: the nutrient card's cells (ComposeLambda kind 11)
    /** A figure of the nutrient card: [label] in grey above [value], with the decompiled code's composer. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun f(label: String, value: String, composer: androidx.compose.runtime.Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Column {
                Text(label, color = colorResource(R.color.grey_dark_text), fontSize = 12.sp, fontWeight = FontWeight.Bold)
                Text(value, color = colorResource(R.color.black), fontSize = 16.sp)
            }
        }
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }

    /** A nutrient's cell of the nutrient card: its symbol [label] above its percentage [value], centred. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun o(label: String, value: String, composer: androidx.compose.runtime.Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(label, color = colorResource(R.color.grey_dark_text), fontSize = 12.sp, fontWeight = FontWeight.Bold)
                Text(value, color = colorResource(R.color.black), fontSize = 14.sp)
            }
        }
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }

    /** Modifier.fillMaxWidth(); a set bit 2 of [defaults] is its default fraction (1). */
    @JvmStatic
    fun j0(modifier: Modifier, defaults: Int): Modifier = modifier.fillMaxWidth()

    /** Modifier.padding(horizontal, vertical). */
    @JvmStatic
    fun q0(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** BorderStroke(width, color) (a packed Color). */
    @JvmStatic
    fun c(width: Int, color: Long): androidx.compose.foundation.BorderStroke =
        androidx.compose.foundation.BorderStroke(width.dp, androidx.compose.ui.graphics.Color(color.toULong()))

    // Monthly hygiene check (ProductComposables.showAnimatedPanel / showContentPanel)
    /**
     * Compose foundation's LazyList: a LazyColumn when [isVertical] (with [verticalArrangement] and
     * [horizontalAlignment]), else a LazyRow (with [horizontalArrangement] and [verticalAlignment]).
     */
    @Composable
    @JvmStatic
    fun j(
        modifier: Modifier, state: androidx.compose.foundation.lazy.LazyListState, contentPadding: androidx.compose.foundation.layout.PaddingValues,
        reverseLayout: Boolean, isVertical: Boolean, flingBehavior: androidx.compose.foundation.gestures.FlingBehavior, userScrollEnabled: Boolean,
        beyondBoundsItemCount: Int, horizontalAlignment: Alignment.Horizontal?, verticalArrangement: Arrangement.Vertical?,
        verticalAlignment: Alignment.Vertical?, horizontalArrangement: Arrangement.Horizontal?, content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit,
    ) {
        if (isVertical) androidx.compose.foundation.lazy.LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement ?: Arrangement.Top,
            horizontalAlignment ?: Alignment.Start, flingBehavior, userScrollEnabled, content)
        else androidx.compose.foundation.lazy.LazyRow(modifier, state, contentPadding, reverseLayout, horizontalArrangement ?: Arrangement.Start,
            verticalAlignment ?: Alignment.Top, flingBehavior, userScrollEnabled, content)
    }

    /** Modifier.padding(vertical = [vertical]) (the segmented buttons' rows). */
    @JvmStatic
    fun j0(modifier: Modifier, vertical: Float): Modifier = modifier.padding(vertical = vertical.dp)

    /** Modifier.offset(x = [x]) (a segmented button's cell). */
    @JvmStatic
    fun r0(modifier: Modifier, x: Float): Modifier = modifier.offset(x = x.dp)

    /** Spacer(modifier), as the decompiled code calls it with its composer. */
    @JvmStatic
    fun t(modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
        k0.ComposeJvm.call("androidx.compose.foundation.layout.SpacerKt", "Spacer", modifier, composer, changed)
    }

    /** Remembers the selected Diary tab. */
    @JvmStatic
    fun I0(tab: Int) {
        PreferenceUtils.getEncryptedPreferences().edit().putInt("shared_pref_diary_tab", tab).apply()
    }

    // withholding: library member the merged code of app.withholding.WithholdingCalculator calls
    /** Int.coerceIn(minimum, maximum) of the Kotlin stdlib. */
    @JvmStatic
    fun L(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)

    // Reports
    /**
     * The Support tab ("Reports"): the picked farm's disease, drug and animal reports of a period of
     * six months, read from the local store when the tab opens, after each sync and when the period
     * or the farm changes; a report's title opens its page (reports_details).
     */
    @JvmStatic
    @Composable
    fun r(navController: NavController, viewModel: TreatmentViewModel) {
        LaunchedEffect(viewModel.syncing.value, viewModel.selectedIndex.value, viewModel.reportPeriod.value) {
            if (!viewModel.syncing.value) viewModel.loadReports()
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("<", fontSize = 20.sp, color = colorResource(R.color.green_dairy),
                    modifier = Modifier.clickable { viewModel.reportPeriod.value++ }.padding(horizontal = 12.dp))
                Text(periodLabel(viewModel), fontWeight = FontWeight.Bold, fontSize = 16.sp)
                Text(">", fontSize = 20.sp, color = colorResource(if (viewModel.reportPeriod.value > 0) R.color.green_dairy else R.color.greybackground),
                    modifier = Modifier.clickable(enabled = viewModel.reportPeriod.value > 0) { viewModel.reportPeriod.value-- }.padding(horizontal = 12.dp))
            }
            val open = { report: Int -> viewModel.selectedReport.value = report; navController.navigate("reports_details") }
            reportSection("Disease report", viewModel.diseaseReport.value?.let { it.first to it.second.items }) { open(0) }
            reportSection("Drugs report", viewModel.drugsReport.value?.let { it.first to it.second.drugCounts }) { open(1) }
            reportSection("Animal report", viewModel.animalReport.value?.let { it.first to it.second.groups }) { open(2) }
            // Land application: the fertiliser applied of each product, in kg.
            reportSection("Fertiliser report (kg)", viewModel.landReport.value?.let { (count, report) -> count to report.items.map { it.first to it.second * 1000 } }) {}
        }
    }

    // Land application
    /** reports_laagrichemical: the report of the land application with External_GUID__c [guid]. */
    @JvmStatic
    @Composable
    fun g(navController: NavController, viewModel: TreatmentViewModel, guid: String) {
        com.application.dairy.diary.landapplication.presentation.LandApplicationReport(viewModel, guid)
    }

    /** The months of the reports' period, such as "Jul 2026 - Dec 2026". */
    private fun periodLabel(viewModel: TreatmentViewModel): String {
        val (from, to) = viewModel.reportDates()
        val day = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
        val month = java.text.SimpleDateFormat("MMM yyyy", java.util.Locale.US)
        val last = java.util.Calendar.getInstance().apply { time = day.parse(to)!!; add(java.util.Calendar.MONTH, -1) }.time
        return month.format(day.parse(from)!!) + " - " + month.format(last)
    }

    /**
     * reports_details: the report picked on the Support tab (viewModel.selectedReport) over its period, a bar for
     * each disease, drug or month as long as its share of the largest count; "View records" opens reports_listview.
     */
    @JvmStatic
    @Composable
    fun reportDetails(navController: NavController, viewModel: TreatmentViewModel) {
        val counts = when (viewModel.selectedReport.value) {
            0 -> viewModel.diseaseReport.value?.second?.items
            1 -> viewModel.drugsReport.value?.second?.drugCounts
            else -> viewModel.animalReport.value?.second?.groups
        }.orEmpty()
        val most = counts.maxOfOrNull { it.second }?.takeIf { it > 0 } ?: 1.0
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(listOf("Disease report", "Drugs report", "Animal report")[viewModel.selectedReport.value],
                fontWeight = FontWeight.Bold, fontSize = 18.sp, color = colorResource(R.color.green_dairy))
            Text(periodLabel(viewModel), color = colorResource(R.color.grey_dark_text), modifier = Modifier.padding(bottom = 12.dp))
            counts.forEach { (name, count) ->
                Text(name, modifier = Modifier.padding(top = 8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.fillMaxWidth((0.85 * count / most).toFloat()).height(16.dp).background(colorResource(R.color.green_dairy)))
                    Text(count.toInt().toString(), fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 8.dp))
                }
            }
            Text("View records", fontWeight = FontWeight.Bold, color = colorResource(R.color.green_dairy),
                modifier = Modifier.padding(top = 24.dp).clickable { navController.navigate("reports_listview") })
        }
    }

    /** One report: its title, then each name with its count, or why it is empty; null while it loads. */
    @Composable
    private fun reportSection(title: String, report: Pair<Long, List<Pair<String, Double>>>?, onOpen: () -> Unit) {
        Text(title, fontWeight = FontWeight.Bold, fontSize = 18.sp, color = colorResource(R.color.green_dairy),
            modifier = Modifier.padding(top = 20.dp, bottom = 6.dp).clickable(enabled = !report?.second.isNullOrEmpty(), onClick = onOpen))
        when {
            report == null -> Text("Loading...", color = colorResource(R.color.grey_dark_text))
            report.second.isEmpty() -> Text(
                if (report.first > 0) "No records for this period" else "No treatments recorded on this farm",
                color = colorResource(R.color.grey_dark_text))
            else -> report.second.forEach { (name, count) ->
                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(name)
                    Text(count.toInt().toString(), fontWeight = FontWeight.Bold)
                }
                Divider()
            }
        }
    }

    /** OSAMActivity's content: its graph of the record (AddAnimal), Add Cow and the disease selection, from [startDestination]. */
    @Composable
    fun m(osamModel: osamdata.OsamModel, activity: com.application.dairy.diary.osam.OSAMActivity, startDestination: String) {
        val navController = rememberNavController()
        NavHost(navController, startDestination) {
            composable("AddAnimal") {
                com.application.dairy.diary.osam.presentation.OSAMAddAnimalUI(navController, osamModel, activity)
            }
            composable("AddCow") {
                com.application.dairy.diary.osam.presentation.OSAMAddAnotherCowUI(navController, osamModel)
            }
            composable("DiseaseSelection") {
                com.application.dairy.diary.osam.presentation.OSAMDiseaseSelectionUI(navController, osamModel)
            }
        }
    }

    // Monthly numbers
    /** Modifier.padding(start, top, end, bottom). */
    @JvmStatic
    fun w0(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)
}
