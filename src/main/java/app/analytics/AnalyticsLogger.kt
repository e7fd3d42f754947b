package app.analytics

import android.os.Bundle
import com.application.dairy.diary.DiaryState
import com.google.firebase.analytics.FirebaseAnalytics

/** The analytics calls of the animal treatment's finish step (FinishAnimalAction). */
object AnalyticsLogger {
    /** A new event's parameters: [name] under [key]. */
    @JvmStatic
    fun eventBundle(name: String, key: String): Bundle = Bundle().apply { putString(key, name) }

    /** Logs the analytics event [name] with [params]. */
    @JvmStatic
    fun logEvent(helper: DiaryState, name: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(helper.context).logEvent(name, params)
    }
}
