package app.compose.support

import app.dose.ActivityHolder
import com.application.dairy.diary.login.DDLoginActivity
import idp.LoginStatus

/**
 * Work handed to the UI thread; [kind] 8 shows the login page of the held login activity as the
 * partner-app login [status] now requires.
 */
class UiTask(private val kind: Int, private val holder: ActivityHolder, private val status: LoginStatus) : Runnable {
    override fun run() {
        if (kind == 8) (holder.activity as? DDLoginActivity)?.reloadLoginPage()
    }
}
