package app.dose;

import android.content.Context;
import android.support.v4.media.c_2;

import app.delivery.ui.Intrinsics;
import config.ConfigResolver;

/**
 * ConfigResolver variant whose preference key is built from farmId.
 */
public final class SelectedFarmConfig extends ConfigResolver {

    public final String farmId;

    public SelectedFarmConfig(String farmId) {
        this.farmId = farmId;
    }

    @Override
    public final String getPreferenceKey() {
        return c_2.n(new StringBuilder(), this.farmId, "last_selected_farm_id");
    }

    @Override
    public final String getSelectedFarmId(Context context, String defaultValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        // Looks up this instance's getPreferenceKey(), passing defaultValue through to readValue.
        return ConfigResolver.readValue(context, this.getPreferenceKey(), defaultValue);
    }
}
