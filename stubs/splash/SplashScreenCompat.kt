// Bridge: splash.SplashScreenCompat is AndroidX core-splashscreen's implementation before API 31 (and the base
// of SplashScreenApi31); installing hands on to SplashScreen.installSplashScreen, which picks the right one.
package splash

import android.app.Activity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

open class SplashScreenCompat(private val activity: Activity) {
    fun install() {
        activity.installSplashScreen()
    }
}
