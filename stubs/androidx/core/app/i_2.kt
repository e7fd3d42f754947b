// Bridge: androidx.core.app.i_2 is the minifier's merged Runnable of Instabug API calls; kind 28 sets the
// welcome message state, handing on to Instabug.
package androidx.core.app

import com.instabug.library.Instabug
import com.instabug.library.ui.onboarding.WelcomeMessage

class i_2(private val arg: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            28 -> Instabug.setWelcomeMessageState(arg as WelcomeMessage.State)
        }
    }
}
