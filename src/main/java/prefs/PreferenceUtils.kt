package prefs

import android.content.Context
import android.content.SharedPreferences
import com.application.dairy.diary.MainApplication

/**
 * The app's one preference store: what one screen writes (EULA and tutorial flags, farm selection,
 * tabs, sign-in packages), the others and [common.ConfigResolver] read.
 */
object PreferenceUtils {
    @JvmStatic
    fun getEncryptedPreferences(): SharedPreferences =
        MainApplication.appContext.getSharedPreferences("dqms_preferences", Context.MODE_PRIVATE)
}
