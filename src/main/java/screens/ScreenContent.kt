package screens

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.application.dairy.diary.customproduct.CustomProductActivity
import kotlinx.coroutines.c0_2

/** The content of the app's activities on the Salesforce base activity; [kind] 11 is CustomProductActivity's screen. */
class ScreenContent(private val activity: Activity, private val kind: Int) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        when (kind) {
            11 -> (activity as CustomProductActivity).let { c0_2.q(it, it.viewModel) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
