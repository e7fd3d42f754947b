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
}
