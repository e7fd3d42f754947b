package screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.application.dairy.diary.montlynumber.MNActivity

/** The content of the record activities; [kind] 12 is MNActivity's screens, from the route [start]. */
class ComposeLambdas(private val kind: Int, private val activity: MNActivity, private val start: String) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        when (kind) {
            12 -> com.bumptech.glide.c_2.d(activity, activity.viewModel, start)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
