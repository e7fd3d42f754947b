package app.compose.support

import android.content.Context
import androidx.compose.ui.semantics.semantics
import com.application.dairy.diary.MainApplication
import prefs.PreferenceUtils

/** App-wide helpers: the application context and the remembered tabs. */
object ComposeUtils {
    @JvmStatic
    fun getAppContext(): Context = MainApplication.appContext

    /** Remembers the selected Reports (records) tab. */
    @JvmStatic
    fun saveRecordsTab(tab: Int) {
        PreferenceUtils.getEncryptedPreferences().edit().putInt("shared_pref_records_tab", tab).apply()
    }

    // Local store and sync
    /** The value of [key], or null when it is missing or JSON null (optString would give "" or "null"). */
    @JvmStatic
    fun optStringOrNull(json: org.json.JSONObject, key: String): String? =
        if (json.isNull(key)) null else json.optString(key)

    // Main screen
    /** tween(durationMillis, delayMillis, easing); the bits of [mask] leave those at their defaults. */
    @JvmStatic
    fun tween(durationMillis: Int, delayMillis: Int, easing: androidx.compose.animation.core.Easing?, mask: Int): androidx.compose.animation.core.TweenSpec<Any?> =
        androidx.compose.animation.core.tween(
            if (mask and 1 != 0) androidx.compose.animation.core.AnimationConstants.DefaultDurationMillis else durationMillis,
            if (mask and 2 != 0) 0 else delayMillis,
            if (mask and 4 != 0 || easing == null) androidx.compose.animation.core.FastOutSlowInEasing else easing,
        )

    /** Modifier.semantics(mergeDescendants, properties). */
    @JvmStatic
    fun semantics(modifier: androidx.compose.ui.Modifier, mergeDescendants: Boolean,
                  properties: Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit>): androidx.compose.ui.Modifier =
        modifier.semantics(mergeDescendants, properties)

    // monthly hygiene check
    /** The colour resource [id]. */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun getThemeColor(id: Int): androidx.compose.ui.graphics.Color = androidx.compose.ui.res.colorResource(id)

    // Recordings
    /** The colour resource [id] as a Compose colour ([composer] is the caller's, the resource does not depend on it). */
    @JvmStatic
    fun getThemeColor(id: Int, @Suppress("UNUSED_PARAMETER") composer: androidx.compose.runtime.Composer): androidx.compose.ui.graphics.Color =
        androidx.compose.ui.graphics.Color(androidx.core.content.ContextCompat.getColor(getAppContext(), id))
}
