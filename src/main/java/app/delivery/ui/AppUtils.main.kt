package app.delivery.ui

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.diary.ui.DairyNavScreens
import app.diary.ui.NonRvmNavScreens
import app.diary.ui.NonRvmStep2Screen
import app.util2.NonRvmScreen
import com.application.dairy.diary.nonrvm.NonRvmActivity
import com.application.dairy.diary.nonrvm.presentation.NonRvmDrugDetails
import com.application.dairy.diary.nonrvm.presentation.NonRvmSave
import com.application.dairy.diary.nonrvm.presentation.NonRvmStepReason
import viewmodel.NonRvmState

/**
 * The members of app.delivery.ui.AppUtils that the built app calls (moved here from AppUtils.6.kt); the
 * other pieces (AppUtils.kt, .2-.7) stay out of the build.
 */
object AppUtils {

    /** The non-RVM steps: the reason (start), the second step, Add Drug, a product's details and the save. */
    @Composable
    fun showNonRvmStepReason(
        nonRvmActivity: NonRvmActivity,
        viewModel: NonRvmState,
        stepReason: String = "nr_nav_step_reason"
    ) {
        val navController = rememberNavController()
        // stepReason is the start destination.
        NavHost(navController = navController, stepReason) {
            composable(stepReason) {
                NonRvmStepReason(navController, viewModel)
            }
            composable(NonRvmNavScreens.NonRvmStep2.route) { NonRvmStep2Screen(navController, viewModel) }
            composable(DairyNavScreens.AddDrug.route) { NonRvmScreen(navController, viewModel) }
            composable(NonRvmNavScreens.NonRvmDrugDetails.route) { NonRvmDrugDetails(navController, viewModel) }
            composable(DairyNavScreens.NonRvmSave.route) { NonRvmSave(nonRvmActivity, viewModel) }
        }
    }
}
