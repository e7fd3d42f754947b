package com.bumptech.glide

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import prefs.PreferenceUtils

/** The members of the minifier's merged class f_2 that the app calls. */
object f_2 {
    /** Modifier.padding(horizontal, vertical); a set bit 1 or 2 of [defaults] leaves that one at 0. */
    @JvmStatic
    fun v0(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(
            horizontal = if (defaults and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (defaults and 2 != 0) 0.dp else vertical.dp,
        )

    // Custom products (issue 18)
    /** Modifier.padding(start, top, end, bottom); a set bit 1, 2, 4 or 8 of [defaults] leaves that one at 0. */
    @JvmStatic
    fun x0(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            start = if (defaults and 1 != 0) 0.dp else start.dp,
            top = if (defaults and 2 != 0) 0.dp else top.dp,
            end = if (defaults and 4 != 0) 0.dp else end.dp,
            bottom = if (defaults and 8 != 0) 0.dp else bottom.dp,
        )

    /** Modifier.padding(all). */
    @JvmStatic
    fun t0(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** Remembers the selected Diary tab. */
    @JvmStatic
    fun I0(tab: Int) {
        PreferenceUtils.getEncryptedPreferences().edit().putInt("shared_pref_diary_tab", tab).apply()
    }

    // withholding: library member the merged code of app.withholding.WithholdingCalculator calls
    /** Int.coerceIn(minimum, maximum) of the Kotlin stdlib. */
    @JvmStatic
    fun L(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)
}
