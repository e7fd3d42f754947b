/*
 * Picks an activity's Compose content by kind and hands it out as a plain (Composer, Int)
 * function, so the activity can set it as content without a composable lambda of its own.
 */
package screens

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.core.util.ProductComposables
import com.application.dairy.diary.login.activity.MainActivity
import com.application.dairy.diary.wholeherdtreatment.WholeHerdTreatmentActivity

/** The content of the app's activities; [kind] 13 is MainActivity's screen, 20 WholeHerdTreatmentActivity's. */
class ContentLambda(private val activity: Activity, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * Built once per instance; any kind other than 13 or 20 composes nothing.
     */
    private val content: @Composable () -> Unit = {
        when (kind) {
            13 -> MainScreen(activity as MainActivity)
            20 -> (activity as WholeHerdTreatmentActivity).let { ProductComposables.viewModel(it, viewModel = it.viewModel) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
