package kotlin.jvm.internal

import android.os.Bundle
import com.application.dairy.diary.MainApplication
import com.google.firebase.analytics.FirebaseAnalytics

/** The members of the minifier's merged class k_2 that the app calls. */
object k_2 {
    /** Logs the analytics event [name] with [params]. */
    @JvmStatic
    fun Q(name: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(MainApplication.appContext).logEvent(name, params)
    }
}
