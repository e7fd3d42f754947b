/*
 * Provides composables and helpers for the main screens: the last monthly-numbers screen (breeding
 * bulls) built on StockClassScreens.MobTypeScreen, a forward to the other-outcome dose screen, a
 * settings row, the My Farm list of routes from myFarmEntries, and the Reports tab. The Reports
 * tab picks one of recordTypes through a dropdown and shows the matching list. It reads
 * viewModel.selectedTab for both the dropdown label and the list, and copies that value into
 * selectedTreatmentOptionIndex on every pass. saveMyFarmTab writes the chosen tab to the encrypted
 * preferences.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.login.presentation.AnimalTreatmentListComposable
import com.application.dairy.diary.login.presentation.TreatmentDropdownMenuContent
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import prefs.PreferenceUtils
import app.util.StockClassScreens
import com.application.dairy.diary.montlynumber.presentation.LoadBreedingBullsAction
import com.application.dairy.diary.montlynumber.presentation.ResetBreedingStateSuspend
import com.application.dairy.diary.montlynumber.presentation.SaveDraftFieldOneAction

/**
 * The record types of Recordings, in the order of the Reports tabs that MainActivity opens (0 animal
 * treatments, 1 sick and diseased, 2 whole herd, 3 non-RVM, 4-7 the land application types, 10 photo evidence).
 */
private val recordTypes = listOf(
    "Animal Treatments", "Sick & Diseased", "Whole Herd Treatments", "Non-RVM Treatments", "Agrichemical Spray",
    "Effluent Application", "Fertiliser Application", "Grazing / Feed", "Monthly Hygiene Check", "Monthly Numbers",
    "Photo Evidence",
)

object DeviceAndScreenHelpers {
    /**
     * 7. Breeding bulls (TYPE_BREEDING_BULLS), the last screen of MNActivity: were there any this month (the month's
     * stored answer first), and their mobs; Submit stores and sends the month's numbers and closes MNActivity.
     */
    @Composable
    fun renderMobBreedingBulls(navController: NavController, viewModel: TreatmentViewModel) {
        // enabled is Any? and is tested with != false below, so true or null leave the answer
        // editable and only false locks it.
        val enabled = remember { mutableStateOf<Any?>(true) }
        val answer = remember { mutableStateOf(viewModel.animalGroupSelection.breedingAnswer) }
        // The reset is keyed on Unit and runs once. The load reruns when breedingSummary changes,
        // and the save reruns on each new answer.
        LaunchedEffect(Unit) { ResetBreedingStateSuspend(viewModel, null).invoke(this, null) }
        LaunchedEffect(viewModel.breedingSummary.value) { LoadBreedingBullsAction(enabled, answer, viewModel, null).invoke(this, null) }
        LaunchedEffect(answer.value) { SaveDraftFieldOneAction(answer, viewModel, null).invoke(this, null) }
        // With last = true, Submit runs MonthlyNumberClickAction instead of the trailing lambda,
        // which is why that lambda is empty. That path casts navController to NavHostController,
        // so this screen needs a host controller.
        StockClassScreens.MobTypeScreen(navController, viewModel, "7. Breeding Bulls", "Closing numbers of your breeding bulls this month, by mob.",
            "TYPE_BREEDING_BULLS", "Did you have breeding bulls on farm this month?", answer, enabled.value != false, last = true) { }
    }

    /** OTHER_OUTCOME_DOSE (FarmActivityItemContent 18): another outcome of the animal's treatment. */
    @Composable
    fun renderAnimalOutcomeScreen(navController: NavController, viewModel: TreatmentViewModel, animalId: String) =
        com.application.dairy.diary.animaltreatment.presentation.dose.OtherOutComeComposable(navController, viewModel, animalId)

    /** Remembers the selected My Farm tab. */
    @JvmStatic
    fun saveMyFarmTab(tab: Int) {
        // apply writes in the background and reports no failure; the tab is kept under
        // shared_pref_my_farm_tab.
        PreferenceUtils.getEncryptedPreferences().edit().putInt("shared_pref_my_farm_tab", tab).apply()
    }

    /** A row of the preferences page that opens [name]'s page. */
    @Composable
    fun renderSettingsRow(name: String, onClick: () -> Unit) {
        // The whole row is the click target; the trailing chevron is plain text, not an icon.
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 20.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(name, Modifier.weight(1f), color = colorResource(R.color.grey_dark_text), style = MaterialTheme.typography.body1)
            Text("›", color = colorResource(R.color.grey_dark_text), style = MaterialTheme.typography.h6)
        }
        Divider()
    }

    /** The My Farm tab's entries, each the route of its page (MyFarmItem's child routes). */
    private val myFarmEntries = listOf(
        "Paddocks" to "farm_elrinex",
        "FEP Actions" to "fep_list",
        "Custom Products" to "custom_product_list",
        "Feed Dockets" to "feed_docket_list",
        "Farm Document (FSP)" to "farm_fsp",
        "Farms" to "farm_list",
    )

    /** The My Farm tab: one row per entry, which opens its page. */
    @JvmStatic
    @Composable
    fun renderDrawerContent(navController: NavController, viewModel: TreatmentViewModel) {
        Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
            // Rows follow the order of myFarmEntries, and each click navigates to its paired route
            // without popping anything first.
            for ((label, route) in myFarmEntries) {
                Row(
                    Modifier.fillMaxWidth().clickable { navController.navigate(route) }.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(label, Modifier.weight(1f), color = colorResource(R.color.grey_dark_text), fontWeight = FontWeight.Bold)
                    Icon(painterResource(R.drawable.baseline_navigate_next), "", Modifier.padding(end = 12.dp), tint = colorResource(R.color.grey_dark_text))
                }
                Divider(Modifier.padding(start = 16.dp), color = colorResource(R.color.grey_theme))
            }
        }
    }

    /**
     * The Reports tab ("Recordings"): the record type picked from its dropdown (the view model's selectedTab)
     * and that type's list.
     */
    @JvmStatic
    @Composable
    fun DeviceAndScreenHelpers(navController: NavHostController, viewModel: TreatmentViewModel) {
        // options is remembered from the fixed recordTypes list, so its indices line up with the
        // when branches below. For example, index 4, Agrichemical Spray, goes to
        // LandApplicationList with type 4.
        val options = remember { mutableStateOf(recordTypes) }
        // selected is seeded once from selectedTab and handed to TreatmentDropdownMenuContent. The
        // effect below closes the menu every time selected.value changes.
        val selected = remember { mutableStateOf(viewModel.selectedTab.value) }
        val expanded = remember { mutableStateOf(false) }
        LaunchedEffect(selected.value) { expanded.value = false }
        // The label and the list follow viewModel.selectedTab, not selected, and the copy into
        // selectedTreatmentOptionIndex happens during composition on every pass.
        val type = viewModel.selectedTab.value
        viewModel.selectedTreatmentOptionIndex.value = type
        val composer = currentComposer
        Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
            Box {
                Row(Modifier.fillMaxWidth().clickable { expanded.value = true }.padding(16.dp)) {
                    // getOrElse shows an empty label when selectedTab falls outside 0..10.
                    Text(options.value.getOrElse(type) { "" }, fontWeight = FontWeight.Bold)
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = "")
                }
                DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                    // The menu content is built with the remembered states and invoked with the
                    // composer captured above.
                    TreatmentDropdownMenuContent(options, viewModel, selected)(this, composer, 0)
                }
            }
            // A type with no branch, such as 11 or -1, leaves only the dropdown header on screen.
            when (type) {
                0 -> AnimalTreatmentListComposable(viewModel, navController, false)
                1 -> {
                    // The farm's sick and diseased cows: Current while their outcome is Sick, then Completed.
                    LaunchedEffect(viewModel.selectedIndex.value) { viewModel.loadSickTreatments() }
                    // Each sObject must be a TreatmentRecord, or this cast throws
                    // ClassCastException.
                    val cows = viewModel.sickTreatments.value.map { it.sObject as treatment.TreatmentRecord }
                    // The lists split on an exact "Sick" outcome, so a null or differently cased
                    // outcome lands in the second list.
                    app.diary.ui.TabbedDiaryList(cows.filter { it.outcome == "Sick" }, cows.filter { it.outcome != "Sick" }, viewModel, navController)
                }
                2 -> AnimalTreatmentListComposable(viewModel, navController, true)
                3 -> app.treatment.TreatmentScreens.NonRvmTreatmentsScreen(navController, viewModel)
                8 -> app.core.util.ProductComposables.mhcOverviewScreen(navController, viewModel)
                9 -> com.application.dairy.diary.montlynumber.presentation.MonthlyNumberSummary(navController, viewModel)
                4, 5, 6, 7 -> com.application.dairy.diary.landapplication.presentation.LandApplicationList(viewModel, navController, type)
                10 -> app.ui.category.PhotoEvidenceList(navController, viewModel)
            }
        }
    }
}
