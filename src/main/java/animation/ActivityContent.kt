package animation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.application.dairy.diary.wholeherdtreatment.WholeHerdTreatmentActivity

/**
 * The content of WholeHerdTreatmentActivity's herd destination (ScreenLambda kind 2, kind 17), which this program
 * has no screen for: it opens nothing and goes back.
 */
fun ActivityContent(activity: WholeHerdTreatmentActivity, kind: Int): @Composable (NavBackStackEntry) -> Unit = { entry ->
    androidx.compose.runtime.LaunchedEffect(entry) { activity.onBackPressedDispatcher.onBackPressed() }
}
