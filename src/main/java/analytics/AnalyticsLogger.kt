package analytics

import android.os.Bundle
import com.application.dairy.diary.DiaryState
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics events, sent to Firebase Analytics with the app's context. */
object AnalyticsLogger {
    @JvmStatic
    fun logEvent(state: DiaryState, name: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(state.appContext()).logEvent(name, params)
    }
}
