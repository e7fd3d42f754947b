package androidx.appcompat.app

import android.app.Activity
import com.application.dairy.diary.login.DDLoginActivity
import idp.LoginStatus

/**
 * The minifier's merged Runnable of app code; [kind] 15 shows the login page as the partner-app
 * login [status] now requires.
 */
class n0_2(private val kind: Int, private val status: LoginStatus, private val activity: Activity) : Runnable {
    override fun run() {
        if (kind == 15) (activity as? DDLoginActivity)?.reloadLoginPage()
    }
}
