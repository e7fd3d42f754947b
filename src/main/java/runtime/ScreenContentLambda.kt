package runtime

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.application.dairy.diary.wholeherdtreatment.WholeHerdTreatmentActivity
import screens.NoScreen
import screens.ScreenViewModel

/**
 * The content of WholeHerdTreatmentActivity's write destination (ScreenLambda kind 2, kind 11), which this program
 * has no screen for: it opens nothing and goes back.
 */
fun ScreenContentLambda(host: NavController, viewModel: ScreenViewModel, activity: WholeHerdTreatmentActivity, kind: Int):
    @Composable (NavBackStackEntry) -> kotlin.Unit = { NoScreen(host) }
