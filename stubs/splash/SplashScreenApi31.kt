// Bridge: splash.SplashScreenApi31 is AndroidX core-splashscreen's implementation for API 31 and later;
// installing hands on to SplashScreen.installSplashScreen, which picks it.
package splash

import android.app.Activity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

class SplashScreenApi31(private val activity: Activity) {
    fun install() {
        activity.installSplashScreen()
    }
}
