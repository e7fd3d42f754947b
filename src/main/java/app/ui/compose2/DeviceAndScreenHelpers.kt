package app.ui.compose2

import prefs.PreferenceUtils

object DeviceAndScreenHelpers {
    /** Remembers the selected My Farm tab. */
    @JvmStatic
    fun saveMyFarmTab(tab: Int) {
        PreferenceUtils.getEncryptedPreferences().edit().putInt("shared_pref_my_farm_tab", tab).apply()
    }
}
