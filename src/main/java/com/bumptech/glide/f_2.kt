package com.bumptech.glide

import prefs.PreferenceUtils

/** The members of the minifier's merged class f_2 that the app calls. */
object f_2 {
    /** Remembers the selected Diary tab. */
    @JvmStatic
    fun I0(tab: Int) {
        PreferenceUtils.getEncryptedPreferences().edit().putInt("shared_pref_diary_tab", tab).apply()
    }
}
