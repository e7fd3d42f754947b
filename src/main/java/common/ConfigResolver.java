package common;

import android.content.Context;

import prefs.PreferenceUtils;

/**
 * A setting kept in the app's preference store, the one that the screens write their flags to.
 */
public abstract class ConfigResolver {
    /** The preference key of the setting. */
    public abstract String getKey();

    /** The setting's stored text, or [defaultValue]. */
    public String getValue(Context context, String defaultValue) {
        return getString(context, getKey(), defaultValue);
    }

    /** The stored text of [setting], or "" when none is stored. */
    public static String resolve(ConfigResolver setting, Context context) {
        return setting.getValue(context, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceUtils.getEncryptedPreferences().getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceUtils.getEncryptedPreferences().getBoolean(key, defaultValue);
    }
}
