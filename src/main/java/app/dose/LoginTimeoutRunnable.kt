package app.dose

import com.application.dairy.diary.login.DDLoginActivity
import idp.LoginStatus

/**
 * Runs some time after a login request went to the partner app; [kind] 0: when the partner app has
 * not answered by then, the request counts as failed and the login page is shown again.
 */
class LoginTimeoutRunnable(private val activity: DDLoginActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0 && SsoLoginManager.loginState.value == LoginStatus.LOGIN_REQUEST_SENT_TO_IDP) {
            SsoLoginManager.loginState.value = LoginStatus.FAILED_TO_SEND_REQUEST_TO_IDP
            activity.reloadLoginPage()
        }
    }
}
