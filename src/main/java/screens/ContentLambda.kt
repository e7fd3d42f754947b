package screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.application.dairy.diary.login.activity.MainActivity

/** The content of the app's activities; [kind] 13 is MainActivity's screen. */
class ContentLambda(private val activity: MainActivity, private val kind: Int) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        when (kind) {
            13 -> MainScreen(activity)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
