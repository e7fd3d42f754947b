/*
 * Reads a boolean flag through ConfigResolver under a key that c_2.n builds from the prefix and
 * _isDataSynced, falling back to a default the caller passes in.
 */
package app.dose;

import android.content.Context;

import app.delivery.ui.NullChecks;

import common.ConfigResolver;

public final class DataSyncedPref extends ConfigResolver {
    public final String prefix;

    public DataSyncedPref(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final String getKey() {
        return android.support.v4.media.c_2.n(new StringBuilder(), this.prefix, "_isDataSynced");
    }

    public final boolean isDataSynced(Context context, boolean value) {
        // Only context is null-checked; value goes straight to getBoolean as the default.
        NullChecks.checkParameter(context, "context");
        return ConfigResolver.getBoolean(context, getKey(), value);
    }
}
