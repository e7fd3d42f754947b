/*
 * Holds three Compose screens for the navigation graph. The dose screen and the mixed-aged-cows
 * screen only forward to shared composables. The notification-settings screen reads the farm's
 * stored setting and copies its three string flags into local switch states once per setting id.
 * On each toggle it first runs the switch through app.ui.LambdaDispatcher, then saves a copy of
 * the setting with that switch's new flag. A lifecycle-bound effect shares the enabled, hygiene,
 * ask and dose states, and the ask state brings up the notifications-off dialog.
 */
package yf

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import apphelpers.AppHelpers as DeviceNotifications
import com.application.dairy.diary.settings.HygieneSwitchSemanticsFive
import com.application.dairy.diary.settings.NotificationDisposableEffect
import com.application.dairy.diary.settings.NotificationsOffDialog
import com.application.dairy.diary.settings.SettingsHeader
import com.application.dairy.diary.settings.SettingsSwitch
import com.application.dairy.diary.settings.farmSetting
import com.application.dairy.diary.settings.flag

object AppHelpers {
    /** GIVE_DOSE (FarmActivityItemContent 24): the animal's next dose. */
    @Composable
    fun DoseScreen(navController: NavController, viewModel: TreatmentViewModel, animalId: String?) =
        com.application.dairy.diary.animaltreatment.presentation.dose.GiveDoseComposable(navController, viewModel, animalId)

    /**
     * The farm [farmId]'s reminders: the monthly hygiene check, doses to give and animals overdue to return to the
     * vat. A reminder turned on while the app may not notify asks first (LambdaDispatcher kind 13); each change is saved
     * in the store and sent to the org.
     */
    @Composable
    fun SettingsScreen(navController: NavController, viewModel: TreatmentViewModel, farmId: String?) {
        val setting = farmSetting(viewModel, farmId)
        val context = LocalContext.current
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        // Sampled from the device once, on first composition, and then handed to the lifecycle
        // effect below, the only place in this screen that receives it.
        val enabled = remember { mutableStateOf(DeviceNotifications.areNotificationsEnabled(context)) }
        val ask = remember { mutableStateOf(false) }
        val hygiene = remember { mutableStateOf(false) }
        val dose = remember { mutableStateOf(false) }
        val overdue = remember { mutableStateOf(false) }
        // Shared by all three switch dispatchers, as ask is.
        val changed = remember { mutableStateOf(false) }
        // Keyed on the setting's id, so the switches are reloaded when a different setting record
        // arrives, not on every recomposition; a null setting turns all three off, because null ==
        // "true" is false.
        LaunchedEffect(setting?.id) {
            hygiene.value = setting?.monthlyHygieneCheck == "true"
            dose.value = setting?.giveDose == "true"
            overdue.value = setting?.overdueAnimalsToReturn == "true"
        }
        DisposableEffect(lifecycle) {
            NotificationDisposableEffect(lifecycle, viewModel, farmId ?: "", enabled, hygiene, ask, dose)(this)
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            SettingsHeader("Notifications") { navController.popBackStack() }
            // Without a stored setting only the header shows; the return leaves the Column, not
            // the screen, so the dialog check at the end still runs.
            if (setting == null) return@Column
            Text(setting.farmName ?: "", Modifier.padding(16.dp, 0.dp, 16.dp, 8.dp))
            SettingsSwitch("Monthly hygiene check", hygiene.value, Modifier.semantics(properties = HygieneSwitchSemanticsFive)) {
                // The save on the next line reads hygiene.value after this call, so the stored
                // flag is whatever state the dispatcher leaves behind; all three switches use kind
                // 13.
                app.ui.LambdaDispatcher(hygiene, context, changed, ask, 13)(it)
                // copy leaves setting itself untouched, so the other two flags in each save come
                // from the setting loaded at composition.
                viewModel.saveUserSetting(setting.copy(monthlyHygieneCheck = flag(hygiene.value)))
            }
            SettingsSwitch("Give dose", dose.value) {
                app.ui.LambdaDispatcher(dose, context, changed, ask, 13)(it)
                viewModel.saveUserSetting(setting.copy(giveDose = flag(dose.value)))
            }
            SettingsSwitch("Overdue animals to return", overdue.value) {
                app.ui.LambdaDispatcher(overdue, context, changed, ask, 13)(it)
                viewModel.saveUserSetting(setting.copy(overdueAnimalsToReturn = flag(overdue.value)))
            }
        }
        // Placed outside the Column, so the dialog is composed even when there is no setting.
        if (ask.value) NotificationsOffDialog(ask)
    }

    /** 4. Mixed aged cows: the month's mobs and Add Mob; Next goes on to the replacement heifers. */
    @Composable
    fun MixedAgedCowsScreen(navController: NavController, viewModel: TreatmentViewModel) =
        app.util.StockClassScreens.MobTypeScreen(navController, viewModel, "4. Mixed Aged Cows", "Closing numbers of your mixed aged cows this month, by mob.",
            "TYPE_MIXED_AGED", null, null, true) { navController.navigate("mn_stock_class") }
}
