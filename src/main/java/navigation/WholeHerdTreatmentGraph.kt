package navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.application.dairy.diary.wholeherdtreatment.WholeHerdTreatmentActivity
import wholeherd.WholeHerdTreatmentViewModel

/** The first step of WholeHerdTreatmentActivity: the Group/Mob and the reason. */
object StartScreen {
    const val route = "wht_reason"
}

/**
 * WholeHerdTreatmentActivity's graph (ScreenLambda kind 2): the Group/Mob and reason, then the treatment details
 * and the save.
 */
fun NavGraphBuilder.wholeHerdTreatmentGraph(navController: NavHostController, viewModel: WholeHerdTreatmentViewModel, activity: WholeHerdTreatmentActivity) {
    app.dialog.ScreenLambda(navController, viewModel, activity, 2).invoke(this)
}
