package analytics

import android.os.Bundle
import com.application.dairy.diary.DiaryState
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs the app's analytics events (FlagToggleAction's) through Firebase Analytics, in [state]'s context. */
object AnalyticsLogger {
    @JvmStatic
    fun logEvent(state: DiaryState, name: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(state.context).logEvent(name, params)
    }
}
