/*
 * Reacts to each LoginStatus according to the holder's kind. A nonzero kind posts a UiTask onto
 * the LoginActivity's UI thread. Kind 0 drives SsoLoginManager instead: it publishes the status,
 * posts UI work and, on completion, closes the login screens.
 */
package app.auth

import android.app.Activity
import androidx.appcompat.app.n0_2
import app.compose.support.UiTask
import app.dose.ActivityHolder
import app.dose.SsoLoginManager
import com.application.dairy.diary.login.activity.EULAActivity
import com.salesforce.androidsdk.ui.LoginActivity
import idp.LoginStatus

class StatusUpdateHandler(private val holder: ActivityHolder): Function1<LoginStatus, Unit> {
    override fun invoke(status: LoginStatus): Unit {
        val activity: Activity = this.holder.activity
        if (this.holder.kind != 0) {
            // The holder's activity must be a LoginActivity on this path, or the cast throws.
            val runnable8 = UiTask(8, this.holder, status)
            (activity as LoginActivity).runOnUiThread(runnable8)
            return Unit
        } else {
            status.toString()
            // Passing null clears every pending callback and message on the main handler before
            // the new status is published.
            SsoLoginManager.mainHandler.removeCallbacksAndMessages(null)
            val manager = SsoLoginManager.INSTANCE
            SsoLoginManager.loginState.value = status
            val runnable15 = n0_2(15, status, activity)
            activity.runOnUiThread(runnable15)
            // Only LOGIN_COMPLETE ends the flow: login is completed, then the referenced EULA
            // screen, if any, and the current activity are finished.
            if (status == LoginStatus.LOGIN_COMPLETE) {
                manager.completeLogin(true)
                val eulaActivity = SsoLoginManager.activityRef.get() as EULAActivity?
                if (eulaActivity != null) eulaActivity.finish()
                activity.finish()
            }
            return Unit
        }
    }
}
