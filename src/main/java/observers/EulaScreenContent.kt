/*
 * Wraps a composable that shows the EULA dialog for the given app name, so the activity can pass
 * it on as a plain (Composer, Int) function that forwards its arguments to the composable.
 */
package observers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.application.dairy.diary.animaltreatment.presentation.ConfirmCallback
import com.application.dairy.diary.login.activity.EULAActivity
import eula.EulaDialog

class EulaScreenContent(
    private val showEulaDialog: Boolean,
    private val isSkippable: Boolean,
    private val appName: String,
    private val activity: EULAActivity
) : (Composer, Int) -> Unit {
    /**
     * The dialog shows only when it is requested and the flow is not skippable, so showEulaDialog
     * true with isSkippable true gives false.
     */
    private val content: @Composable () -> Unit = {
        EulaDialog(
            shouldShow = showEulaDialog && !isSkippable,
            appName = appName,
            callback = ConfirmCallback(1, appName, activity),
            null
        )
    }

    /** The content as the activity's composable lambda calls it. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
