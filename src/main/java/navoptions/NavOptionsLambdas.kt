package navoptions

import androidx.navigation.AnimBuilder
import androidx.navigation.PopUpToBuilder

/** The options of a tab's navigation (CompositeLambda 4): fade in and out, and the popped pages' state kept. */
object NavOptionsLambdas {
    @JvmField val animations: AnimBuilder.() -> Unit = {
        enter = android.R.anim.fade_in
        exit = android.R.anim.fade_out
        popEnter = android.R.anim.fade_in
        popExit = android.R.anim.fade_out
    }

    @JvmField val popUpToOptions: PopUpToBuilder.() -> Unit = { saveState = true }
}
