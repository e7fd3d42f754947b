package app.compose.support

import android.content.Context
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

    // Local store and sync (issue 5)
    /** The value of [key], or null when it is missing or JSON null (optString would give "" or "null"). */
    @JvmStatic
    fun optStringOrNull(json: org.json.JSONObject, key: String): String? =
        if (json.isNull(key)) null else json.optString(key)
}
