// Bridge: splash.SplashScreenApi31 is AndroidX core-splashscreen's implementation for API 31 and later.
package splash

import android.app.Activity

class SplashScreenApi31(activity: Activity) : SplashScreenCompat(activity)
