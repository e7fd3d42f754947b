package screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import com.application.dairy.diary.wholeherdtreatment.WholeHerdTreatmentActivity
import com.application.dairy.diary.wholeherdtreatment.presentation.StepReason
import com.application.dairy.diary.wholeherdtreatment.presentation.StepTreatment

/** The whole herd treatment's view model, as its graph (ScreenLambda kind 2) names it. */
typealias ScreenViewModel = wholeherd.Canvas2

/** The index argument of the edit route: an Int. */
@JvmField val EditIndexArgument: (NavArgumentBuilder) -> Unit = { it.type = NavType.IntType }

/** The index argument of the add-colostrum route: an Int. */
@JvmField val AddIndexArgument: (NavArgumentBuilder) -> Unit = { it.type = NavType.IntType }

/**
 * The content of a destination of WholeHerdTreatmentActivity's graph (ScreenLambda kind 2): 4 the Group/Mob and
 * reason step, 5 the treatment details (the drug added), 6 the same step for the drug at the route's index. A
 * destination whose screen this program does not have opens nothing: it goes back at once.
 */
fun DestinationContent(viewModel: ScreenViewModel, kind: Int, host: NavController): @Composable (NavBackStackEntry) -> Unit = {
    val activity = LocalContext.current as WholeHerdTreatmentActivity
    when (kind) {
        4 -> StepReason(host as NavHostController, viewModel, activity)
        5, 6 -> StepTreatment(host as NavHostController, viewModel, activity)
        else -> NoScreen(host)
    }
}

/** A destination without a screen in this program: back to where it was opened from. */
@Composable
fun NoScreen(host: NavController) {
    LaunchedEffect(Unit) { host.popBackStack() }
}
