/*
 * Returns a new q_2 built from the application context, or null when AppContextHolder has none; a
 * context that is not an Application throws ClassCastException.
 */
package lorrinex

import android.app.Application
import appcontext.AppContextHolder
import com.instabug.library.tracking.q_2
import servicelocator.TrackingServiceLocator

internal object TrackerProvider: (() -> q_2?) {

    override fun invoke(): q_2? {
        return AppContextHolder.getApplicationContext()?.let {
            val application = it as Application
            TrackingServiceLocator.provider
            q_2(application)
        }
    }
}
