/*
 * Reads a string setting through ConfigResolver under a key that c_2.n builds from the prefix and
 * _isdatesynced.
 */
package app.dose;

import android.content.Context;

import app.delivery.ui.NullChecks;

import common.ConfigResolver;

public final class DateSyncedPref extends ConfigResolver {
    public final String prefix;

    public DateSyncedPref(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final String getKey() {
        return android.support.v4.media.c_2.n(new StringBuilder(), this.prefix, "_isdatesynced");
    }

    @Override
    public final String getValue(Context context, String defaultValue) {
        // Both arguments are null-checked before the lookup, and unlike DataSyncedPref the value
        // is read as a String.
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(defaultValue, "defaultValue");
        return ConfigResolver.getString(context, getKey(), defaultValue);
    }
}
