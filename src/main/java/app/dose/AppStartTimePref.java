/*
 * Reads a string setting through ConfigResolver under a key that c_2.n builds from the prefix and
 * _AppStartTime, so each prefix gets its own value.
 */
package app.dose;

import android.content.Context;

import app.delivery.ui.NullChecks;

import common.ConfigResolver;

public final class AppStartTimePref extends ConfigResolver {
    public final String prefix;

    public AppStartTimePref(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final String getKey() {
        return android.support.v4.media.c_2.n(new StringBuilder(), this.prefix, "_AppStartTime");
    }

    @Override
    public final String getValue(Context context, String defaultValue) {
        // Both arguments are null-checked before getString is called with the built key.
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(defaultValue, "defaultValue");
        return ConfigResolver.getString(context, getKey(), defaultValue);
    }
}
