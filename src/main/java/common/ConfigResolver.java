package common;

import android.content.Context;

import prefs.PreferenceUtils;

/**
 * A setting kept in the app's preference store, the one that the screens write their flags to.
 */
public abstract class ConfigResolver {
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceUtils.getEncryptedPreferences().getBoolean(key, defaultValue);
    }
}
