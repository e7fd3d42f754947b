package navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.application.dairy.diary.wholeherdtreatment.WholeHerdTreatmentActivity
import com.application.dairy.diary.wholeherdtreatment.presentation.StepReason
import com.application.dairy.diary.wholeherdtreatment.presentation.StepTreatment
import wholeherd.WholeHerdTreatmentViewModel

/** The first step of WholeHerdTreatmentActivity: the Group/Mob and the reason. */
object StartScreen {
    const val route = "wht_reason"
}

/** WholeHerdTreatmentActivity's steps: the Group/Mob and reason, then the treatment details and the save. */
fun NavGraphBuilder.wholeHerdTreatmentGraph(navController: NavHostController, viewModel: WholeHerdTreatmentViewModel, activity: WholeHerdTreatmentActivity) {
    composable(StartScreen.route) { StepReason(navController, viewModel, activity) }
    composable("wht_treatment") { StepTreatment(navController, viewModel, activity) }
}
