package app.dairy.treatment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dairy.tasks.TreatmentViewModel
import androidx.navigation.NavHostController
import com.application.dairy.diary.settings.ContentLambdaWrapper
import com.application.dairy.diary.settings.DismissThenRun
import com.application.dairy.diary.settings.SettingsHeader
import i4.NavController

object FarmSelectionScreens {
    /**
     * The farm whose imports from LIC or notifications are set: [licOrNotification] is the route's argument, "{LIC}"
     * or "{NOTIFICATION}" (ConnectivityNavigationAction 7, 8). A farm opens dairy_lic/{farm_Id} or
     * dairy_notification/{farm_Id}/ in its place, so that the farm's page goes back to the preferences.
     */
    @Composable
    fun showFarmSelection(navController: NavController, viewModel: TreatmentViewModel, licOrNotification: String?) {
        val notification = licOrNotification?.contains("NOTIFICATION") == true
        LaunchedEffect(Unit) { viewModel.loadUserSettings() }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            SettingsHeader(if (notification) "Notifications" else "Import from LIC") { navController.popBackStack() }
            Text("Choose a farm", Modifier.padding(16.dp, 0.dp, 16.dp, 16.dp))
            for (setting in viewModel.userSettings.value) {
                val route = if (notification) "dairy_notification/${setting.farmId}/" else "dairy_lic/${setting.farmId}"
                ContentLambdaWrapper(setting.farmName ?: setting.farmId ?: "", DismissThenRun(navController as NavHostController, { navController.navigate(route) }, 0), 0, 0).renderContent()
            }
        }
    }
}
