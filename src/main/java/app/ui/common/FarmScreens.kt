/*
 * Provides the calves step of the monthly numbers and two farm-visibility screens, all working
 * from one TreatmentViewModel. CalvesScreen keeps the Yes/No answer and an enabled flag in
 * remembered state, starts the reset, load and save actions as effects, and hands both states to
 * StockClassScreens.MobTypeScreen, whose Next navigates to mn_breeding_bulls. SettingsScreen and
 * VisibleFarmsScreen differ only in their header title. Both pop the back stack from the header
 * and show FarmVisibilityList, which loads the user settings and saves each toggled farm through
 * saveUserSetting.
 */
package app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.settings.SettingsHeader
import com.application.dairy.diary.settings.flag
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.util.StockClassScreens
import com.application.dairy.diary.montlynumber.presentation.LoadReplacementCalvesAction
import com.application.dairy.diary.montlynumber.presentation.ResetSelectionSuspend
import com.application.dairy.diary.montlynumber.presentation.SaveDraftFieldTwoAction
import i4.NavController

object FarmScreens {
    /**
     * 6. Replacement calves and rising 1 year heifers (TYPE_CALVES): were there any this month (the month's stored
     * answer first), and their mobs; Next goes on to the breeding bulls.
     */
    @Composable
    fun CalvesScreen(navController: NavController, viewModel: TreatmentViewModel) {
        // enabled is Any? and is tested with != false, so true or null keep the question editable
        // and only false locks it.
        val enabled = remember { mutableStateOf<Any?>(true) }
        val answer = remember { mutableStateOf(viewModel.animalGroupSelection.calvesAnswer) }
        // The reset is keyed on Unit and runs once. The load reruns whenever breedingSummary
        // changes, and the save reruns on every new answer, including the first.
        LaunchedEffect(Unit) { ResetSelectionSuspend(viewModel, null).invoke(this, null) }
        LaunchedEffect(viewModel.breedingSummary.value) { LoadReplacementCalvesAction(enabled, answer, viewModel, null).invoke(this, null) }
        LaunchedEffect(answer.value) { SaveDraftFieldTwoAction(answer, viewModel, null).invoke(this, null) }
        StockClassScreens.MobTypeScreen(navController, viewModel, "6. Replacement Calves", "Closing numbers of your replacement calves and rising 1 year heifers this month, by mob.",
            "TYPE_CALVES", "Did you have replacement calves or rising 1 year heifers on farm this month?", answer, enabled.value != false) {
            navController.navigate("mn_breeding_bulls")
        }
    }

    /** The preferences' visible farms (dairy_visiblefarms): each farm shown or hidden, saved and sent to the org. */
    @Composable
    fun SettingsScreen(navController: NavController, viewModel: TreatmentViewModel) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            SettingsHeader("Visible farms") { navController.popBackStack() }
            FarmVisibilityList(viewModel)
        }
    }

    /** The farms to work with (dairy_farms), as the user picks them after sign-in; Back leaves the choice as made. */
    @Composable
    fun VisibleFarmsScreen(navController: NavController, viewModel: TreatmentViewModel) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            SettingsHeader("Your farms") { navController.popBackStack() }
            FarmVisibilityList(viewModel)
        }
    }

    @Composable
    private fun FarmVisibilityList(viewModel: TreatmentViewModel) {
        // Keyed on Unit, loadUserSettings runs once each time the list enters the composition.
        LaunchedEffect(Unit) { viewModel.loadUserSettings() }
        Text("Choose the farms to show in the app.", Modifier.padding(16.dp, 0.dp, 16.dp, 16.dp))
        for (setting in viewModel.userSettings.value) {
            // Only the exact string "true" counts as visible, so null or "True" show an unchecked
            // box.
            val visible = setting.farmVisible == "true"
            Row(Modifier.fillMaxWidth().toggleable(visible, role = Role.Checkbox) {
                // The row keeps no local state, so the box changes only when userSettings gives
                // back the saved copy.
                viewModel.saveUserSetting(setting.copy(farmVisible = flag(it)))
            }.padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(visible, null)
                // The label falls back from farmName to farmId, then to an empty string.
                Text(setting.farmName ?: setting.farmId ?: "", Modifier.padding(start = 12.dp))
            }
        }
    }
}
