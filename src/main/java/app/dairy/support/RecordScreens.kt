/*
 * Two composable screens for the record and settings flows. DoseCompletionScreen passes its
 * arguments unchanged to CompleteTreatmentComposable. showImportSettings reads the farm's setting
 * through farmSetting and shows a header whose back action pops the navigation stack. It then
 * shows an import switch and, while importing is on, a two-choice radio group. Each change writes
 * a copy of the setting through viewModel.saveUserSetting, and the screen recomposes from what
 * farmSetting returns.
 */
package app.dairy.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.settings.SettingsHeader
import com.application.dairy.diary.settings.SettingsSwitch
import com.application.dairy.diary.settings.farmSetting
import com.application.dairy.diary.settings.flag
import i4.NavController

object RecordScreens {
    /** NAV_COMPLETE_TREATMENT (FarmActivityItemContent 20): completing the animal's treatment. */
    @Composable
    fun DoseCompletionScreen(navController: NavController, viewModel: TreatmentViewModel, activTreatId: String?, menuEnabled: Boolean) =
        com.application.dairy.diary.animaltreatment.presentation.dose.CompleteTreatmentComposable(navController, viewModel, activTreatId, menuEnabled)

    /**
     * The farm [farmId]'s imports from LIC: whether its events are imported, and then all available records or
     * those from now on. Each change is saved in the store and sent to the org.
     */
    @Composable
    fun showImportSettings(navController: NavController, viewModel: TreatmentViewModel, farmId: String?) {
        val setting = farmSetting(viewModel, farmId)
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            SettingsHeader("Import from LIC") { navController.popBackStack() }
            // Without a setting for the farm, only the header is shown.
            if (setting == null) return@Column
            Text(setting.farmName ?: "", Modifier.padding(16.dp, 0.dp, 16.dp, 8.dp))
            // Only the exact string "true" counts as on, so null or any other value reads as off.
            val importing = setting.importEventsFromMinda == "true"
            SettingsSwitch("Import events from LIC MINDA", importing) {
                // The switch changes only importEventsFromMinda and leaves the two record-range
                // flags as they were.
                viewModel.saveUserSetting(setting.copy(importEventsFromMinda = flag(it)))
            }
            if (importing) {
                val all = setting.mindaAllAvailableRecords == "true"
                for ((label, allRecords) in listOf("All available records" to true, "From today onwards" to false)) {
                    // With all true, "All available records" is selected whatever mindaOnwards
                    // holds. With all false, "From today onwards" is selected only when
                    // mindaOnwards is "true", so with both flags off neither choice shows
                    // selected.
                    val selected = all == allRecords && (all || setting.mindaOnwards == "true")
                    Row(Modifier.fillMaxWidth().selectable(selected, role = Role.RadioButton) {
                        // A choice always writes both flags as opposites: picking "From today
                        // onwards" stores mindaAllAvailableRecords from false and mindaOnwards
                        // from true.
                        viewModel.saveUserSetting(setting.copy(mindaAllAvailableRecords = flag(allRecords), mindaOnwards = flag(!allRecords)))
                    }.padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The click handler is null because the row's selectable already handles
                        // the tap.
                        RadioButton(selected, null)
                        Text(label, Modifier.padding(start = 12.dp))
                    }
                }
            }
        }
    }
}
