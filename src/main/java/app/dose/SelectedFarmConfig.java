/*
 * Reads a per-farm string setting through ConfigResolver, under a key that getKey builds with
 * c_2.n from the farm ID and the "last_selected_farm_id" suffix.
 */
package app.dose;

import android.content.Context;
import android.support.v4.media.c_2;

import app.delivery.ui.Intrinsics;
import common.ConfigResolver;

public final class SelectedFarmConfig extends ConfigResolver {

    /**
     * Passed with the suffix to c_2.n each time getKey runs.
     */
    public final String farmId;

    public SelectedFarmConfig(String farmId) {
        this.farmId = farmId;
    }

    @Override
    public final String getKey() {
        return c_2.n(new StringBuilder(), this.farmId, "last_selected_farm_id");
    }

    @Override
    public final String getValue(Context context, String defaultValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        // Looks up this instance's getKey(), passing defaultValue through to getString.
        return ConfigResolver.getString(context, this.getKey(), defaultValue);
    }
}
