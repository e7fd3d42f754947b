package analytics

import android.os.Bundle
import com.application.dairy.diary.DiaryState
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics events, sent to Firebase Analytics with the app's context. */
object AnalyticsLogger {
    /** A new event's parameters: [name] under [key]. */
    @JvmStatic
    fun eventBundle(name: String, key: String): Bundle = Bundle().apply { putString(key, name) }

    @JvmStatic
    fun logEvent(state: DiaryState, name: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(state.appContext()).logEvent(name, params)
    }
}
