// Bridge: splash.SplashScreenCompat is AndroidX core-splashscreen's implementation before API 31;
// installing hands on to SplashScreen.installSplashScreen, which picks it.
package splash

import android.app.Activity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

class SplashScreenCompat(private val activity: Activity) {
    fun install() {
        activity.installSplashScreen()
    }
}
